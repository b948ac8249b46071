/*
 * Converts Props to and from a JSON object with nullable title and url. fromJson skips unknown
 * names and clears bit 0 or bit 1 of a mask for each of the two names it reads. With both present
 * it builds Props directly; otherwise it invokes the defaults constructor reflectively with that
 * mask and caches the constructor in a volatile field.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PropsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Props>() {
  /**
   * Order matters: index 0 clears bit 0 and index 1 clears bit 1 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<Props>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Props)"

  override fun toJson(writer: JsonWriter, value_: Props?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Props {
    var title: String? = null
    var url: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        else -> { }
      }
    }
    reader.endObject()
    // -4 is all ones with bits 0 and 1 cleared. Example: only title present gives -2, so url falls
    // to its default through the reflective call.
    if (mask0 == -4) {
      return Props(
          title = title,
          url = url
      )
    } else {
      // Parameters are title, url, the int default mask and the marker type.
      val localConstructor = this.constructorRef ?:
          Props::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          title,
          url,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }
}
