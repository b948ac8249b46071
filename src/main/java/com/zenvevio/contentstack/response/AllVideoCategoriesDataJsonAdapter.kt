/*
 * Converts AllVideoCategoriesData to and from JSON by hand. fromJson walks one object and hands
 * the all_video_categories value to a nested adapter obtained from Moshi. toJson writes that same
 * single key back.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [AllVideoCategoriesData].
 */
class AllVideoCategoriesDataJsonAdapter(moshi: Moshi) : JsonAdapter<AllVideoCategoriesData>() {
    /**
     * selectName returns index 0 for all_video_categories and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("all_video_categories")

    private val nullableAllVideoCategoriesAdapter: JsonAdapter<AllVideoCategories?> =
	moshi.adapter(AllVideoCategories::class.java, emptySet(), "allVideoCategories")

    override fun fromJson(reader: JsonReader): AllVideoCategoriesData {
        // Stays null if the key never appears; if the key repeats, the last value read wins.
        var allVideoCategories: AllVideoCategories? = null
        
        reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> allVideoCategories = nullableAllVideoCategoriesAdapter.fromJson(reader)
		-1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    // Both the name and its whole value must be consumed, or the next hasNext and
		    // selectName calls would start in the middle of that value.
		    reader.skipValue()
		}
	    }
	}
        reader.endObject()
        return AllVideoCategoriesData(
            allVideoCategories = allVideoCategories
        )
    }

    override fun toJson(writer: JsonWriter, value: AllVideoCategoriesData?) {
        // Only a null top-level value is refused; a null allVideoCategories field is handed to the
        // nested adapter as is.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("all_video_categories")
        nullableAllVideoCategoriesAdapter.toJson(writer, value.allVideoCategories)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AllVideoCategoriesData)"
}
