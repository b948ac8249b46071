/*
 * Reads and writes an object with a single items field. The list itself goes to an adapter that
 * Moshi builds for List<Item>, which passes each element to Item's own adapter.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JSON adapter for [AllVideoCategories].
 */
class AllVideoCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<AllVideoCategories>()
    {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The parameterized List<Item> type is needed because a plain List class would carry no
     * element type at runtime.
     */
    private val nullableListOfNullableItemAdapter: JsonAdapter<List<Item>?> =
	    moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java),
                emptySet(), "items")


    override fun fromJson(reader: JsonReader): AllVideoCategories {
        // Remains null when items is absent; a repeated items key overwrites the earlier list.
        var items: List<Item>? = null
        
        reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> items = nullableListOfNullableItemAdapter.fromJson(reader)
		-1 -> {
		    // Unknown name, skip it.
		    reader.skipName()
		    // Skipping the name and then its value keeps the reader aligned on the next key.
		    reader.skipValue()
		}
	    }
	}
        reader.endObject()
        return AllVideoCategories(
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: AllVideoCategories?) {
        // A null top-level value is refused, while a null items field is passed to the list
        // adapter unchanged.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        nullableListOfNullableItemAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AllVideoCategories)"
}
