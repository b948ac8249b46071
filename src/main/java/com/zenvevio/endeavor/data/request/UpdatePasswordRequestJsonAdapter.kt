/*
 * Reads and writes UpdatePasswordRequest as a JSON object holding one required "secret" string.
 * fromJson keeps the "secret" value, skips unknown keys, and fails when the key is absent or null.
 * toJson emits just that key.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdatePasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePasswordRequest>() {
  /**
   * Index 0 is the only branch fromJson handles besides -1, which covers unrecognized names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("secret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "secret")

  override fun toString(): String = "GeneratedJsonAdapter(UpdatePasswordRequest)"

  override fun fromJson(reader: JsonReader): UpdatePasswordRequest {
    var secret: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret",
            "secret", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdatePasswordRequest(
        secret = secret ?: throw Util.missingProperty("secret", "secret", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdatePasswordRequest?) {
    // A null request cannot be written directly; wrapping this adapter with nullSafe() makes it
    // emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("secret")
    stringAdapter.toJson(writer, value_.secret)
    writer.endObject()
  }
}
