/*
 * Reads and writes CreateWatchlistResponse as a JSON object with one id key. A bitmask tells an
 * absent id, which gets the default 0, from one present in the JSON, including an explicit null.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateWatchlistResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateWatchlistResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * The boxed Long type lets a JSON null be read into the nullable id.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<CreateWatchlistResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CreateWatchlistResponse)"

  override fun fromJson(reader: JsonReader): CreateWatchlistResponse? = kotlin.run {
    // Bit 0 set means id was not seen and its default applies.
    var mask0 = -1
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.skipName().also {
          reader.skipValue()
        }
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          // Clear the bit of the defaulted id parameter.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    when {
      // -1 with bit 0 cleared is -2, so id was present and a JSON null stays null rather than
      // becoming 0.
      mask0 == -2 -> {
        // All parameters with defaults are provided.
        CreateWatchlistResponse(
          id = id,
        )
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?: CreateWatchlistResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
        // Only reached when id was absent; bit 0 still set makes the synthetic constructor
        // substitute 0 for the passed null.
        localConstructor.newInstance(
            id,
            mask0,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateWatchlistResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
