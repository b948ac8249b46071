/*
 * Turns the outermost response object into AllVideoCategoriesResponse and back. Only the data key
 * is read, and its value is handed to the AllVideoCategoriesData adapter, which in turn reaches
 * the items list.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [AllVideoCategoriesResponse].
 */
class AllVideoCategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllVideoCategoriesResponse>() {
    /**
     * Index 0 is returned for data; every other key gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableAllVideoCategoriesDataAdapter: JsonAdapter<AllVideoCategoriesData?> =
	moshi.adapter(AllVideoCategoriesData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): AllVideoCategoriesResponse {
        // Left null when data is missing, so a response without it still parses.
        var data: AllVideoCategoriesData? = null
        
        reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> data = nullableAllVideoCategoriesDataAdapter.fromJson(reader)
		-1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    // The name and its whole value are both skipped, so nested content under an unknown
		    // key never reaches the data adapter.
		    reader.skipValue()
		}
	    }
	}
        reader.endObject()
        return AllVideoCategoriesResponse(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: AllVideoCategoriesResponse?) {
        // Only the top-level value must be non-null; value.data may be null and is written through
        // the nested adapter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableAllVideoCategoriesDataAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AllVideoCategoriesResponse)"
}
