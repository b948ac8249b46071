/*
 * Reads and writes RefreshTokenRequest as a JSON object with one refreshToken string, through
 * Moshi's streaming reader and writer. fromJson keeps the last value seen for that key, skips
 * every other key, and fails if the token is null or absent. toJson writes the one field back
 * under the same key.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RefreshTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshTokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "refreshToken",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "refreshToken",
    )

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(RefreshTokenRequest)") }

    override fun fromJson(reader: JsonReader): RefreshTokenRequest {
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
             // selectName returns 0 for refreshToken and -1 for any other key, whose name and
             // value are then skipped.
             when (reader.selectName(this.options)) {
                -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                0 -> refreshToken = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "refreshToken",
                    "refreshToken",
                    reader,
                )
            }
        }
        reader.endObject()
        // The constructor has no defaulted parameter, so no bit mask or reflective constructor is
        // needed: an absent key is reported by missingProperty, and a present one goes straight to
        // the constructor.
        if (refreshToken == null) {
            throw missingProperty("refreshToken", "refreshToken", reader)
        }
        return RefreshTokenRequest(
            refreshToken = refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        this.stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
