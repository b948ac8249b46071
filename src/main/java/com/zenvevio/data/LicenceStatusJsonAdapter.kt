/*
 * Converts LicenceStatus to and from JSON with Moshi, sharing one nullable string adapter across
 * status, autoRenewingStatus and pauseState and delegating licencePayment to a nested adapter.
 * fromJson gathers fields in any key order, records supplied keys in a bit mask and chooses a
 * constructor from it. toJson writes the four names in a fixed order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LicenceStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LicenceStatus>() {
  /**
   * selectName returns these positions, 0 to 3, which the when branches in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "autoRenewingStatus",
      "pauseState", "licencePayment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val nullableLicencePaymentAdapter: JsonAdapter<LicencePayment?> =
      moshi.adapter(LicencePayment::class.java, emptySet(), "licencePayment")

  @Volatile
  private var constructorRef: Constructor<LicenceStatus>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LicenceStatus)"

  override fun fromJson(reader: JsonReader): LicenceStatus {
    var status: String? = null
    var autoRenewingStatus: String? = null
    var pauseState: String? = null
    var licencePayment: LicencePayment? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognized keys are skipped, name and value, so extra fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          autoRenewingStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          pauseState = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // Reads a nested object, or null, through the LicencePayment adapter obtained at
          // construction.
          licencePayment = nullableLicencePaymentAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff0 only when all four keys appeared; a missing pauseState leaves bit
    // 0x4, giving 0xfffffff4 and the reflective path, where pauseState takes its null default.
    if (mask0 == 0xfffffff0.toInt()) {
      return LicenceStatus(
        status,
        autoRenewingStatus,
        pauseState,
        licencePayment
      )
    }
    // The synthetic constructor takes the values, the mask of defaulted parameters and a marker
    // argument, which is passed as null below.
    val localConstructor: Constructor<LicenceStatus> = this.constructorRef ?:
        LicenceStatus::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, LicencePayment::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      status,
      autoRenewingStatus,
      pauseState,
      licencePayment,
      mask0,
      null
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; callers that need nulls wrap the adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: LicenceStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("autoRenewingStatus")
    nullableStringAdapter.toJson(writer, value_.autoRenewingStatus)
    writer.name("pauseState")
    nullableStringAdapter.toJson(writer, value_.pauseState)
    writer.name("licencePayment")
    nullableLicencePaymentAdapter.toJson(writer, value_.licencePayment)
    writer.endObject()
  }
}
