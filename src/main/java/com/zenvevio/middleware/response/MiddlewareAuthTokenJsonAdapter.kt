/*
 * Converts between JSON and MiddlewareAuthToken, which has one required string. Because there are
 * no defaulted parameters, fromJson needs no mask or reflection and calls the constructor
 * directly.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiddlewareAuthTokenJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MiddlewareAuthToken>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tokenData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenData")

    /**
     * An explicit null fails inside the loop, a missing key fails after endObject, and when the
     * key repeats the last value wins.
     */
    override fun fromJson(reader: JsonReader): MiddlewareAuthToken {
        var tokenData: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> tokenData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenData", "tokenData", reader)
                else -> reader.skipName().also { reader.skipValue() } // skip for unknown name
            }
        }
        reader.endObject()
        return MiddlewareAuthToken(
                tokenData = tokenData ?: throw Util.missingProperty("tokenData", "tokenData", reader)
        )
    }

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for the name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MiddlewareAuthToken").append(')')
    }

    /**
     * Writing a null token object throws rather than emitting a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MiddlewareAuthToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenData")
        stringAdapter.toJson(writer, value.tokenData)
        writer.endObject()
    }
}
