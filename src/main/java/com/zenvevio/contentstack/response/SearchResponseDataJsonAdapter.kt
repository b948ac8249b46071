/*
 * Converts SearchResponseData to and from a JSON object with the keys "entries" and "count",
 * passing each value to an adapter obtained from the Moshi instance. fromJson accepts the keys in
 * any order, skips unknown ones and records in a bit mask which keys appeared. When every key was
 * read it calls the plain constructor; otherwise it calls the Kotlin defaults constructor, found
 * by reflection and cached, with that mask. toJson always writes both keys and rejects a null
 * value.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResponseData>() {
  /**
   * The order of names fixes the selectName results: 0 means entries and 1 means count.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entries", "count")

  private val nullableListOfNullableEntryAdapter: JsonAdapter<List<Entry?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Entry::class.java), emptySet(), "entries")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  /**
   * The constructor is looked up on the first object with a missing key and then reused;
   * concurrent first calls may each look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<SearchResponseData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SearchResponseData)"

  override fun fromJson(reader: JsonReader): SearchResponseData {
    var entries: List<Entry?>? = null
    var count: Int = 0
    // Starts with every bit set; reading entries clears bit 0 and reading count clears bit 1, so a
    // bit still set marks a parameter left to its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entries = nullableListOfNullableEntryAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null for count throws instead of being stored, because count is a primitive
          // Int.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present the mask is -1 and ~1 and ~2 = 0xfffffffc; with only count
    // present it is 0xfffffffd, and the reflective path supplies the default for entries.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SearchResponseData(
          entries = entries as List<Entry>?,
          count = count
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the mask of the set values.
      val localConstructor: Constructor<SearchResponseData> = this.constructorRef ?:
          SearchResponseData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      localConstructor.newInstance(
          entries,
          count,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    nullableListOfNullableEntryAdapter.toJson(writer, value_.entries)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
