/*
 * Reads and writes AnswerBody as a JSON object with one required string key, message, handing the
 * string to an adapter from the Moshi instance; it needs no mask or reflection.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AnswerBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerBody>() {
  private val options: Options = Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = "GeneratedJsonAdapter(AnswerBody)"

  override fun fromJson(reader: JsonReader): AnswerBody {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with unexpectedNull, a missing key fails after the object
        // closes with missingProperty, and a repeated key keeps its last value.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnswerBody(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  /**
   * Null input throws rather than writing JSON null, so positions that may be null need this
   * adapter wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: AnswerBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
