/*
 * Reads and writes LicencePayment as a JSON object through Moshi, with one string adapter serving
 * three fields and a nested adapter for provider info. fromJson collects values into locals, marks
 * each supplied key in a bit mask and then picks the direct or the reflective defaults
 * constructor. toJson emits all four names in declaration order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LicencePaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LicencePayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentEventType",
      "purchaseTimestamp", "expiryTimestamp", "paymentProviderInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentEventType")

  private val nullablePaymentProviderInfoAdapter: JsonAdapter<PaymentProviderInfo?> =
      moshi.adapter(PaymentProviderInfo::class.java, emptySet(), "paymentProviderInfo")

  @Volatile
  private var constructorRef: Constructor<LicencePayment>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LicencePayment)"

  override fun fromJson(reader: JsonReader): LicencePayment {
    var paymentEventType: String? = null
    var purchaseTimestamp: String? = null
    var expiryTimestamp: String? = null
    var paymentProviderInfo: PaymentProviderInfo? = null
    // Bits 0x1, 0x2, 0x4 and 0x8 are cleared as paymentEventType, purchaseTimestamp,
    // expiryTimestamp and paymentProviderInfo arrive; an explicit JSON null still counts as
    // supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          paymentEventType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          purchaseTimestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          expiryTimestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          paymentProviderInfo = nullablePaymentProviderInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // All four keys present leaves 0xfffffff0 and takes the direct call; with only
    // purchaseTimestamp the mask is 0xfffffffd and the constructor below runs, but since every
    // default is null the resulting values match the locals either way.
    if (mask0 == 0xfffffff0.toInt()) {
      return LicencePayment(
        paymentEventType,
        purchaseTimestamp,
        expiryTimestamp,
        paymentProviderInfo
      )
    }
    // Cached in constructorRef after the first lookup; concurrent first reads may each look it up
    // before one stores it.
    val localConstructor: Constructor<LicencePayment> = this.constructorRef ?:
        LicencePayment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, PaymentProviderInfo::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      paymentEventType,
      purchaseTimestamp,
      expiryTimestamp,
      paymentProviderInfo,
      mask0,
      null
    )
  }

  /**
   * Properties go out in declaration order, with provider info written by its own nested adapter.
   */
  override fun toJson(writer: JsonWriter, value_: LicencePayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentEventType")
    nullableStringAdapter.toJson(writer, value_.paymentEventType)
    writer.name("purchaseTimestamp")
    nullableStringAdapter.toJson(writer, value_.purchaseTimestamp)
    writer.name("expiryTimestamp")
    nullableStringAdapter.toJson(writer, value_.expiryTimestamp)
    writer.name("paymentProviderInfo")
    nullablePaymentProviderInfoAdapter.toJson(writer, value_.paymentProviderInfo)
    writer.endObject()
  }
}
