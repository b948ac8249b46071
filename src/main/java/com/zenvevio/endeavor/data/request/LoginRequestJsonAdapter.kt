/*
 * Converts LoginRequest to and from a JSON object with string keys id and secret, both required
 * and non-null. fromJson collects values into nullable locals while scanning keys, then constructs
 * the request. toJson writes id, then secret.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi JSON adapter for [LoginRequest].
 */
class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {

    /**
     * Index 0 maps to id and 1 maps to secret in the when below, so the order here and there must
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "secret")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"

    override fun fromJson(reader: JsonReader): LoginRequest {
        reader.beginObject()
        var id: String? = null
        var secret: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    secret =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("secret", "secret", reader)
                }

                -1 -> {
                    // Fields other than id and secret are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for either key throws during the loop, whereas an absent key throws here;
        // {"id":"a"} fails on secret.
        return LoginRequest(
            id = id ?: throw missingProperty("id", "id", reader),
            secret = secret ?: throw missingProperty("secret", "secret", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
        // Nullable values must go through nullSafe(), which handles null before this adapter is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("secret")
        stringAdapter.toJson(writer, value_.secret)
        writer.endObject()
    }
}
