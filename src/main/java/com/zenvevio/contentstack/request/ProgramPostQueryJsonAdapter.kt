/*
 * Reads and writes ProgramPostQuery as an object with one Boolean key, $ne. Reading loops over all
 * keys, keeps only $ne and skips the rest. The object is built after the closing brace, so key
 * order doesn't matter. Writing always emits the key with the stored Boolean.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgramPostQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProgramPostQuery>() {
    private val options = JsonReader.Options.of("\$ne")
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "isProgramPostEnabled")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProgramPostQuery)"
    }

    override fun fromJson(reader: JsonReader): ProgramPostQuery {
        // A nullable local is used so that an absent key can be told apart from a false value.
        var isProgramPostEnabled: Boolean? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for $ne fails here with an error naming both the property and its
                // JSON key.
                0 -> isProgramPostEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isProgramPostEnabled", "\$ne", reader)

                -1 -> {
                    // Ignores unrecognised keys and their nested values so the reader stays
                    // aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} ends up here with the local still null and throws a missing-property
        // error.
        return isProgramPostEnabled?.let {
            ProgramPostQuery(it)
        } ?: throw Util.missingProperty("isProgramPostEnabled", "\$ne",
            reader)
    }

    override fun toJson(writer: JsonWriter, value_: ProgramPostQuery?) {
        // Refuses null input; wrap with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("\$ne")
        booleanAdapter.toJson(writer, value_.isProgramPostEnabled)
        writer.endObject()
    }
}
