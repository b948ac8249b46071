/*
 * Reads and writes OptionItemDto as a JSON object with two string keys, key and value, both of
 * which must be present and non-null. A single Moshi String adapter serves both fields, and
 * unknown keys are skipped.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OptionItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OptionItemDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = "GeneratedJsonAdapter(OptionItemDto)"
  override fun fromJson(reader: JsonReader): OptionItemDto {
    var key: String? = null
    var value_: String? = null
    reader.beginObject()
    // If a key repeats, each read overwrites the earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          // Error messages name the property value__ and the JSON key value; a null value throws
          // here.
          value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The direct constructor is always used because neither field has a default. A missing key
    // throws missingProperty.
    return OptionItemDto(
      key = key ?: throw Util.missingProperty("key", "key", reader),
      value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OptionItemDto?) {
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
