/*
 * Reads and writes AnswerResponse JSON with Moshi. fromJson walks the object and matches each name
 * against a prebuilt options table, and it builds the result only after both fields are found.
 * toJson writes the two fields in a fixed order.
 */
package com.zenvevio.middleware.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnswerResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnswerResponse>() {
  /**
   * The order here fixes what selectName returns: 0 for key, 1 for value.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = "GeneratedJsonAdapter(AnswerResponse)"

  override fun fromJson(reader: JsonReader): AnswerResponse {
    var key: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field fails at once instead of being treated as absent.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown names are skipped along with their values, so extra fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field throws here, only after the whole object has been read.
    return AnswerResponse(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnswerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
