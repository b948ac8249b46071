/*
 * Reads and writes Streaks as a JSON object with keys current and longest, using one shared
 * nullable Int adapter for both. fromJson records which keys were present in a bit mask. It calls
 * the plain constructor when both keys appeared, and otherwise builds through a reflective
 * constructor that applies the Kotlin defaults for the missing ones.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreaksJsonAdapter(moshi: Moshi) : JsonAdapter<Streaks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current", "longest")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "current")

  @Volatile
  private var constructorRef: Constructor<Streaks>? = null

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Streaks)") }

  override fun fromJson(reader: JsonReader): Streaks {
    var current: Int? = null
    var longest: Int? = null
    // Each cleared bit marks a key that was read: bit 0 is current and bit 1 is longest, and -1
    // means neither has been seen yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          current = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          longest = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, so both keys were read; an explicit JSON null stays
    // null here rather than becoming 0.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set
      return Streaks(current, longest)
    }
    // The constructor is looked up once and then cached. With only current present, mask0 is -2,
    // so bit 1 stays set and longest gets its default 0.
    val localConstructor: Constructor<Streaks> = this.constructorRef ?:
        Streaks::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(current, longest, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Streaks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current")
    nullableIntAdapter.toJson(writer, value_.current)
    writer.name("longest")
    nullableIntAdapter.toJson(writer, value_.longest)
    writer.endObject()
  }
}
