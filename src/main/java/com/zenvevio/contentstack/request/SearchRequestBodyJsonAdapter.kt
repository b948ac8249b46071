/*
 * Converts SearchRequestBody to and from a JSON object whose title property sits under the key
 * "content.text.text" and whose category sits under "category". The writer emits both keys in a
 * fixed order, handing the title to the SearchData adapter and the category to the String adapter.
 * The reader accepts the keys in any order and skips unknown ones. It fails if either required
 * value is null or absent.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRequestBody>() {
  /**
   * Indexes here must match the when branches in fromJson: 0 is the "content.text.text" key and 1
   * is "category".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content.text.text", "category")

  private val searchDataAdapter: JsonAdapter<SearchData> = moshi.adapter(SearchData::class.java, emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "category")

  override fun toJson(writer: JsonWriter, `value`: SearchRequestBody?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content.text.text")
    searchDataAdapter.toJson(writer, `value`.title)
    writer.name("category")
    stringAdapter.toJson(writer, `value`.category)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SearchRequestBody? {
    var title: SearchData? = null
    var category: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for a known key throws at once, naming both the Kotlin property and its
        // JSON key.
        0 -> title = searchDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "content.text.text", reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchRequestBody(
      title = title ?: throw Util.missingProperty("title", "content.text.text", reader),
      category = category ?: throw Util.missingProperty("category", "category", reader),
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchRequestBody)"
}
