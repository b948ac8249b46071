/*
 * Converts SearchRequestMetaData to and from a JSON object with "search_meta" and "category" keys,
 * mapping "search_meta" onto the title property. toJson writes both keys in that fixed order
 * through the SearchData and String adapters. fromJson accepts them in any order and lets a
 * repeated key overwrite the earlier value. It builds the object only after the closing brace.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchRequestMetaDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRequestMetaData>() {
  /**
   * A key's position in this list is the number selectName returns, so reordering the keys means
   * changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("search_meta", "category")

  private val searchDataAdapter: JsonAdapter<SearchData> = moshi.adapter(SearchData::class.java, emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "category")

  override fun toJson(writer: JsonWriter, `value`: SearchRequestMetaData?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_meta")
    searchDataAdapter.toJson(writer, `value`.title)
    writer.name("category")
    stringAdapter.toJson(writer, `value`.category)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SearchRequestMetaData? {
    var title: SearchData? = null
    var category: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = searchDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "search_meta", reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so the next loop pass starts at a name whatever the
          // unknown value's nesting.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchRequestMetaData(
      title = title ?: throw Util.missingProperty("title", "search_meta", reader),
      category = category ?: throw Util.missingProperty("category", "category", reader),
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchRequestMetaData)"
}
