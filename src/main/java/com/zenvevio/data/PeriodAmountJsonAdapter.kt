/*
 * Reads and writes PeriodAmount as a JSON object with optional "amount", "currency" and "scale"
 * entries. fromJson collects the values it finds and tracks in a bitmask which names appeared. It
 * constructs the object directly when all three appeared, and otherwise through the cached
 * reflective defaults constructor. toJson always emits the three names in that order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PeriodAmountJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodAmount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "scale")

  /**
   * The same nullable Int adapter also reads and writes scale.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  @Volatile
  private var constructorRef: Constructor<PeriodAmount>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PeriodAmount)"

  override fun fromJson(reader: JsonReader): PeriodAmount {
    var amount: Int? = null
    var currency: String? = null
    var scale: Int? = null
    // Bits 1, 2 and 4 stand for amount, currency and scale. Reading a name clears its bit even
    // when its value is null, so an explicit null counts as present.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = nullableIntAdapter.fromJson(reader)
          mask = mask and 1.inv()
          continue
        }
        1 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
          continue
        }
        2 -> {
          scale = nullableIntAdapter.fromJson(reader)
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
    // -8 means all three bits were cleared, so every property came from the JSON.
    if (mask == -8) {
      return PeriodAmount(
          amount = amount,
          currency = currency,
          scale = scale
      )
    }
    // When names are missing, the defaults constructor fills the absent properties from
    // PeriodAmount's defaults, which are all null. For example, JSON with only amount gives mask
    // -2. The constructor is looked up once and then reused from constructorRef.
    val localConstructor: Constructor<PeriodAmount> =
        this.constructorRef ?:
        PeriodAmount::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        amount,
        currency,
        scale,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PeriodAmount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to the child adapters. Whether their names appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value.amount)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("scale")
    nullableIntAdapter.toJson(writer, value.scale)
    writer.endObject()
  }
}
