/*
 * Converts PaymentProviderInfo to and from a JSON object keyed by "type", "id" and "managed".
 * fromJson records each name it finds in a bitmask. If all three were seen, it calls the primary
 * constructor; otherwise it calls a reflective Kotlin defaults constructor cached in
 * constructorRef. toJson writes the three names in a fixed order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentProviderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentProviderInfo>() {
  /**
   * selectName returns each name's index here, so type, id and managed map to when branches 0, 1
   * and 2 and to mask bits 1, 2 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "managed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "managed")

  /**
   * Holds the defaults constructor once it has been looked up. Concurrent first calls may each
   * look it up, and whichever result is stored last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentProviderInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PaymentProviderInfo)"

  override fun fromJson(reader: JsonReader): PaymentProviderInfo {
    var type: String? = null
    var id: Int? = 0
    var managed: Boolean? = null
    // All bits start set, and each recognized name clears its own bit, so any bit still set at the
    // end marks a field missing from the JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
          continue
        }
        1 -> {
          // If the int adapter yields null, the read ends with unexpectedNull, because id is not
          // nullable.
          id = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 2.inv()
          continue
        }
        2 -> {
          managed = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 4.inv()
          continue
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 1, 2 and 4 cleared, so every field was read, and id!! holds because
    // branch 1 passed its null check.
    if (mask == -8) {
      return PaymentProviderInfo(
          type = type,
          id = id!!,
          managed = managed
      )
    }
    // Here at least one field was missing. For example, only type and id give mask -4, and the set
    // bit 4 tells the defaults constructor to use the declared default for managed.
    val localConstructor: Constructor<PaymentProviderInfo> =
            this.constructorRef ?:
        PaymentProviderInfo::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        type,
        id,
        managed,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PaymentProviderInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("managed")
    nullableBooleanAdapter.toJson(writer, value.managed)
    writer.endObject()
  }
}
