/*
 * Reads and writes SearchRequestCondition as a JSON object with a single "$or" key that holds a
 * list. Writing throws on a null condition rather than emitting JSON null. Reading ignores unknown
 * keys and throws if "$or" is missing or null.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchRequestConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRequestCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("\$or")

  /**
   * Entries are typed as Any, so their shape depends on the adapter this Moshi instance resolves
   * for Object.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "or")

  override fun toJson(writer: JsonWriter, `value`: SearchRequestCondition?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("\$or")
    listOfAnyAdapter.toJson(writer, `value`.or)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SearchRequestCondition? {
    var or: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> or = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("or", "\$or", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs after endObject, so an object without "$or" is fully consumed
    // before the error is raised.
    return SearchRequestCondition(
      or = or ?: throw Util.missingProperty("or", "\$or", reader),
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchRequestCondition)"
}
