/*
 * Reads and writes Body as a JSON object with optional keys message and data, handing the nested
 * data object to whatever adapter Moshi supplies for Data. fromJson marks each key it sees in a
 * bitmask and uses it to choose between the direct constructor and a cached reflective defaults
 * constructor; toJson writes both keys.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BodyJsonAdapter(moshi: Moshi) : JsonAdapter<Body>() {
  private val options: Options = Options.of("message", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Body)"

  override fun fromJson(reader: JsonReader): Body {
    var message: String? = null
    var data: Data? = null
    // Bit 0x1 tracks message and 0x2 tracks data; a key read as JSON null still clears its bit, so
    // that null overrides the default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both keys appeared. For {"message":"ok"} the mask is 0xfffffffe, so the
    // reflective path runs and data takes its default.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Body(
          message = message,
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Body> = this.constructorRef ?:
          Body::class.java.getDeclaredConstructor(String::class.java, Data::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          message,
          data,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws on null input instead of emitting JSON null; positions that may be null need nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Body?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
