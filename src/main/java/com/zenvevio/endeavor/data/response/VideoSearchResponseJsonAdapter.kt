/*
 * Reads and writes VideoSearchResponse as a JSON object with the keys hits, page, nbHits and
 * nbPages. fromJson records in a bit mask which of the four fields appeared. When all four were
 * read, it calls the ordinary constructor. Otherwise it calls the Kotlin defaults constructor,
 * found by reflection and cached, so absent fields take their declared defaults. toJson always
 * writes all four fields.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog", "DEPRECATION")
internal class VideoSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSearchResponse>() {
  /**
   * Cached defaults constructor; if two threads race, the lookup only runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<VideoSearchResponse>? = null

  /**
   * selectName returns an index into this list, so the order must match the when branches below;
   * unmatched names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hits", "page", "nbHits",
      "nbPages")

  private val listOfHitsAdapter: JsonAdapter<List<Hits>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Hits::class.java), emptySet(),
      "hits")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "page")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VideoSearchResponse").append(')') }

  override fun fromJson(reader: JsonReader): VideoSearchResponse {
    var hits: List<Hits>? = null
    var page: Int? = 0
    var nbHits: Int? = 0
    var nbPages: Int? = 0
    // All bits start set and each field read clears its own bit. A bit still set later tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of these fields throws instead of falling back to the default.
          hits = listOfHitsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hits", "hits", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          nbHits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbHits",
              "nbHits", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          nbPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPages",
              "nbPages", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Four fields clear the low four bits, so -1 becomes 0xfffffff0 only when every field was
    // read.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VideoSearchResponse(
        hits = hits as List<Hits>,
        page = page!!,
        nbHits = nbHits!!,
        nbPages = nbPages!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VideoSearchResponse> =
          this.constructorRef ?: VideoSearchResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Unread fields pass their initial values, which are ignored because their mask bit is still
      // set. For example, reading only hits gives mask 0xfffffffe, so page, nbHits and nbPages
      // take their defaults.
      return localConstructor.newInstance(
          /* hits = */ hits,
          /* page = */ page,
          /* nbHits = */ nbHits,
          /* nbPages = */ nbPages,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hits")
    listOfHitsAdapter.toJson(writer, value_.hits)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("nbHits")
    intAdapter.toJson(writer, value_.nbHits)
    writer.name("nbPages")
    intAdapter.toJson(writer, value_.nbPages)
    writer.endObject()
  }
}
