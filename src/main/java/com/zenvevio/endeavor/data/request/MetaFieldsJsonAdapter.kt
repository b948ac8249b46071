/*
 * Converts MetaFields to and from a JSON object whose only recognized key is fullName. fromJson
 * ignores every other key and requires fullName to be present and non-null. toJson writes it as
 * the sole member.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi JSON adapter for [MetaFields].
 */
class MetaFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<MetaFields>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fullName")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "fullName")

    override fun toString(): String = "GeneratedJsonAdapter(MetaFields)"

    override fun fromJson(reader: JsonReader): MetaFields {
        reader.beginObject()
        var fullName: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for fullName and -1 for anything else, so
            // {"fullName":"A","x":1} keeps only A.
            when (reader.selectName(options)) {
                0 -> {
                    fullName =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("fullName", "fullName", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing fullName, as in {}, throws here; an explicit null already threw inside the
        // loop.
        return MetaFields(
            fullName = fullName ?: throw missingProperty("fullName", "fullName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetaFields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No other keys are written, so a non-null value always produces a one-member object.
        writer.beginObject()
        writer.name("fullName")
        stringAdapter.toJson(writer, value_.fullName)
        writer.endObject()
    }
}
