/*
 * Maps PeriodAmountObj to and from a JSON object with "amount" and "period" entries. The nested
 * amount object goes to the PeriodAmount adapter obtained from the same Moshi instance, and period
 * goes to a String adapter. fromJson marks each name it sees in a two-bit mask and uses it to
 * choose the primary constructor or the cached defaults constructor. toJson writes both names in a
 * fixed order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PeriodAmountObjJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodAmountObj>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "period")

  /**
   * Nested amount objects are handled by whichever adapter Moshi resolves for PeriodAmount, so
   * that adapter's rules for missing fields apply inside.
   */
  private val nullablePeriodAmountAdapter: JsonAdapter<PeriodAmount?> =
      moshi.adapter(PeriodAmount::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "period")

  @Volatile
  private var constructorRef: Constructor<PeriodAmountObj>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PeriodAmountObj)"

  override fun fromJson(reader: JsonReader): PeriodAmountObj {
    var amount: PeriodAmount? = null
    var period: String? = null
    // Bit 1 stands for amount and bit 2 for period. Both start set and are cleared when their name
    // is read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = nullablePeriodAmountAdapter.fromJson(reader)
          mask = mask and 1.inv()
          continue
        }
        1 -> {
          period = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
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
    // -4 is -1 with bits 1 and 2 cleared, meaning both names appeared, even if their values were
    // null.
    if (mask == -4) {
      return PeriodAmountObj(
          amount = amount,
          period = period
      )
    }
    // Otherwise, for example when only period is present, the mask is -2. Its set bit 1 makes the
    // defaults constructor apply amount's default of null. The reflective lookup is cached after
    // its first use.
    val localConstructor: Constructor<PeriodAmountObj> =
        this.constructorRef ?:
        PeriodAmountObj::class.java.getDeclaredConstructor(PeriodAmount::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        amount,
        period,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PeriodAmountObj?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullablePeriodAmountAdapter.toJson(writer, value.amount)
    writer.name("period")
    nullableStringAdapter.toJson(writer, value.period)
    writer.endObject()
  }
}
