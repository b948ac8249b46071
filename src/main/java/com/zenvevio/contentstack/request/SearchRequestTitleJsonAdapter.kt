/*
 * Converts SearchRequestTitle to and from a JSON object whose keys match the property names,
 * "title" and "category". Both directions hand the title to the SearchData adapter and the
 * category to the String adapter. Reading tolerates any key order and unknown keys. A null value
 * throws unexpectedNull, while an absent key throws missingProperty, so both properties are
 * required.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchRequestTitleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRequestTitle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "category")

  private val searchDataAdapter: JsonAdapter<SearchData> = moshi.adapter(SearchData::class.java, emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "category")

  override fun toJson(writer: JsonWriter, `value`: SearchRequestTitle?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    searchDataAdapter.toJson(writer, `value`.title)
    writer.name("category")
    stringAdapter.toJson(writer, `value`.category)
    writer.endObject()
  }

  /**
   * The locals start as null so the final checks can tell an absent key from a present one. The
   * when needs no else because selectName returns only -1, 0 or 1 here.
   */
  override fun fromJson(reader: JsonReader): SearchRequestTitle? {
    var title: SearchData? = null
    var category: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = searchDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchRequestTitle(
      title = title ?: throw Util.missingProperty("title", "title", reader),
      category = category ?: throw Util.missingProperty("category", "category", reader),
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchRequestTitle)"
}
