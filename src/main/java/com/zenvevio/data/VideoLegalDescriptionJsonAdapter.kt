/*
 * Converts VideoLegalDescription to and from a JSON object with a single "text" key. fromJson
 * walks the object's names against a preselected option list and hands the value to Moshi's String
 * adapter. toJson writes the same key back.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoLegalDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<VideoLegalDescription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(VideoLegalDescription)") }

  override fun fromJson(reader: JsonReader): VideoLegalDescription {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, which is 0 for text, or -1 for any other
      // name.
      when (reader.selectName(options)) {
        // An explicit JSON null for text throws here, while an absent key falls back to "" when
        // the object is built below.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoLegalDescription(
        text = text ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value: VideoLegalDescription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
