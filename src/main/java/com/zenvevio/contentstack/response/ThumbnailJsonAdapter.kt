/*
 * Reads and writes Thumbnail as a JSON object with four optional string keys, all handled by one
 * shared nullable String adapter from Moshi. fromJson accepts keys in any order, skips unknown
 * ones and clears one bit of a mask for each key it sees. With all four keys present it uses the
 * ordinary constructor; otherwise it looks up the defaults constructor once by reflection, caches
 * it and passes it the mask. toJson passes every field, null or not, to the string adapter and
 * refuses a null Thumbnail.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThumbnailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Thumbnail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "filename", "title", "url")

  /**
   * One adapter serves all four fields, even though it is requested under the name uid.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  @Volatile
  private var constructorRef: Constructor<Thumbnail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Thumbnail)"

  override fun fromJson(reader: JsonReader): Thumbnail {
    var uid: String? = null
    var filename: String? = null
    var title: String? = null
    var url: String? = null
    // Bits 0 to 3 track uid, filename, title and url in that order; a repeated key overwrites the
    // earlier value and leaves its bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          filename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only uid and url present the mask is 0xfffffff6, so filename and title take
    // their null defaults through the reflective call.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Thumbnail(
          uid = uid,
          filename = filename,
          title = title,
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the mask of the set values.
      val localConstructor: Constructor<Thumbnail> = this.constructorRef ?:
          Thumbnail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      localConstructor.newInstance(
          uid,
          filename,
          title,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Thumbnail?) {
    // Null is rejected here; callers that must write null wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value_.filename)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
