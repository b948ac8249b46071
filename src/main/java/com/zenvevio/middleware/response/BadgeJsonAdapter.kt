/*
 * Reads and writes Badge as a JSON object of seven optional keys, sharing one nullable Boolean
 * adapter for awarded and status and one nullable String adapter for the five strings. fromJson
 * collects values plus a bitmask of the keys that appeared. When all seven appeared it calls the
 * constructor directly; otherwise a reflected defaults constructor, cached after first use, fills
 * the rest from Badge's defaults. toJson writes every key in declaration order.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {
  private val options: Options = Options.of("awarded", "icon", "id",
      "identity", "status", "title", "type")

  /**
   * javaObjectType asks for the boxed Boolean so JSON null can be read and written for these
   * fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "awarded")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  @Volatile
  private var constructorRef: Constructor<Badge>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Badge)"

  override fun fromJson(reader: JsonReader): Badge {
    var awarded: Boolean? = null
    var icon: String? = null
    var id: String? = null
    var identity: String? = null
    var status: Boolean? = null
    var title: String? = null
    var type: String? = null
    // Each key owns one bit, from 0x1 for awarded to 0x40 for type, matching its position in
    // options; the bit is cleared once the key is read, even when its value is null.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is kept and overrides the default: {"awarded":null} yields awarded =
          // null, while omitting awarded yields false.
          awarded = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          identity = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          status = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, meaning every key was present. For
    // {"id":"7"} only 0x4 is cleared, giving 0xfffffffb, so the defaults constructor supplies the
    // other six fields.
    if (mask == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Badge(
          awarded = awarded,
          icon = icon,
          id = id,
          identity = identity,
          status = status,
          title = title,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Badge> = this.constructorRef ?:
          Badge::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask, then a null marker;
      // each parameter whose mask bit is still set gets its declared default instead of the null
      // passed here.
      return localConstructor.newInstance(
          awarded,
          icon,
          id,
          identity,
          status,
          title,
          type,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Badge?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are written through the nullable adapters as JSON null, and whether those
    // entries appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("awarded")
    nullableBooleanAdapter.toJson(writer, value.awarded)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("identity")
    nullableStringAdapter.toJson(writer, value.identity)
    writer.name("status")
    nullableBooleanAdapter.toJson(writer, value.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
