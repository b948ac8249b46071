/*
 * Converts JSON objects to and from Item with Moshi, mapping the key enable_days_view to
 * enableDaysView through a boxed Boolean adapter and skipping every other key. Item's single
 * parameter has no default, so there is no mask or reflective constructor: fromJson always calls
 * the constructor directly. toJson writes the one key back.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import motion.Strings

@Suppress("unused")
class ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Item>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enable_days_view")

    /**
     * The boxed Boolean type means a JSON null decodes to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enableDaysView",
    )

    override fun toString(): String = Strings.lookup(26, "GeneratedJsonAdapter(Item)", "toString(...)")

    override fun fromJson(reader: JsonReader): Item {
        reader.beginObject()
        var enableDaysView: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // enableDaysView
                    enableDaysView = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent or null enable_days_view leaves enableDaysView null. A repeated key keeps the
        // last value read.
        return Item(
            enableDaysView = enableDaysView,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Item?,
    ) {
        // A null Item throws; wrap the adapter with nullSafe() to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable_days_view")
        nullableBooleanAdapter.toJson(writer, value_.enableDaysView)
        writer.endObject()
    }
}
