/*
 * Reads and writes SendResetPasswordLinkRequest as a JSON object with one required "id" string.
 * fromJson scans the object, keeps the value of "id" and skips any other key, then builds the
 * request. toJson writes only that key.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendResetPasswordLinkRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendResetPasswordLinkRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(SendResetPasswordLinkRequest)"

  override fun fromJson(reader: JsonReader): SendResetPasswordLinkRequest {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "id" fails here, and a repeated "id" keeps the last value read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "id" key appeared, construction fails with a missing-property error rather than
    // producing a null id.
    return SendResetPasswordLinkRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendResetPasswordLinkRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
