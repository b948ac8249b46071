/*
 * Reads and writes SearchData as a JSON object with two required string keys, $regex and $options.
 * One String adapter serves both fields. When reading, each key's value is collected in any order,
 * the object is closed, and then each field is checked in turn before construction. Writing emits
 * $regex first and then $options.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchData>() {
    /**
     * Index 0 selects $regex and index 1 selects $options, which the when branches in fromJson
     * depend on.
     */
    private val options = JsonReader.Options.of("\$regex", "\$options")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "regex")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchData)"
    }

    override fun fromJson(reader: JsonReader): SearchData {
        var regex: String? = null
        var options: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // this.options is needed here because the local options string shadows the key table.
            when (reader.selectName(this.options)) {
                0 -> regex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "regex", "\$regex", reader)
                // A JSON null here fails with an error that reports the property as options_.
                1 -> options = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "options_", "\$options", reader)
                -1 -> {
                    // Skips keys other than the two known ones, along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // $regex is checked before $options, so an empty object reports only the missing $regex.
        return if (regex == null) {
            throw Util.missingProperty("regex", "\$regex", reader)
        } else {
            if (options == null) {
                throw Util.missingProperty("options_", "\$options",
                    reader)
            } else {
                SearchData(regex, options)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchData?) {
        if (value_ == null) {
            // Null input is rejected; callers that allow null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("\$regex")
            stringAdapter.toJson(writer, value_.regex)
            writer.name("\$options")
            stringAdapter.toJson(writer, value_.options)
            writer.endObject()
        }
    }
}
