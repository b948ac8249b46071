/*
 * Converts LicenceObj to and from JSON objects with Moshi, using per-property adapters obtained
 * from the Moshi instance at construction. fromJson reads keys in any order into locals and
 * records in a bit mask which defaulted parameters were supplied. It then builds the object
 * through the plain constructor or through a cached reflective defaults constructor. toJson writes
 * the six properties under the same names in a fixed order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LicenceObjJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LicenceObj>() {
  /**
   * selectName returns positions 0 to 5 in this order, and the when branches in fromJson match on
   * them, so reordering names means renumbering branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isAlreadySelected", "licence",
      "licenceStatus", "displayStyle", "status", "appliedDiscountStatus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAlreadySelected")

  private val nullableLicenceAdapter: JsonAdapter<Licence?> = moshi.adapter(Licence::class.java,
      emptySet(), "licence")

  private val nullableLicenceStatusAdapter: JsonAdapter<LicenceStatus?> =
      moshi.adapter(LicenceStatus::class.java, emptySet(), "licenceStatus")

  private val nullableDisplayStyleAdapter: JsonAdapter<DisplayStyle?> =
      moshi.adapter(DisplayStyle::class.java, emptySet(), "displayStyle")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * The defaults constructor is looked up on the first read that lacks a defaulted key and reused
   * afterwards; volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<LicenceObj>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LicenceObj)"

  override fun fromJson(reader: JsonReader): LicenceObj {
    var isAlreadySelected: Boolean = false
    var licence: Licence? = null
    var licenceStatus: LicenceStatus? = null
    var displayStyle: DisplayStyle? = null
    var status: String? = null
    var appliedDiscountStatus: String? = null
    // Starts with every bit set; a supplied isAlreadySelected, status or appliedDiscountStatus
    // clears 0x1, 0x10 or 0x20, and bits left set tell the defaults constructor which arguments to
    // replace.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails with Moshi's unexpected-null error instead of becoming false; a
          // repeated key overwrites the earlier value.
          isAlreadySelected = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isAlreadySelected", "isAlreadySelected", reader)
          mask0 = mask0 and 0x1.inv()
        }
        // These three never clear a mask bit, so they do not affect which constructor is chosen.
        1 -> licence = nullableLicenceAdapter.fromJson(reader)
        2 -> licenceStatus = nullableLicenceStatusAdapter.fromJson(reader)
        3 -> displayStyle = nullableDisplayStyleAdapter.fromJson(reader)
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          appliedDiscountStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // Clearing 0x1, 0x10 and 0x20 from -1 gives 0xffffffce, so this direct call runs only when all
    // three keys appeared, even with null values; with only isAlreadySelected and status the mask
    // is 0xffffffee, so the reflective path runs.
    if (mask0 == 0xffffffce.toInt()) {
      return LicenceObj(
        isAlreadySelected,
        licence,
        licenceStatus,
        displayStyle,
        status,
        appliedDiscountStatus
      )
    }
    val localConstructor: Constructor<LicenceObj> = this.constructorRef ?:
        LicenceObj::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Licence::class.java,
        LicenceStatus::class.java, DisplayStyle::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      isAlreadySelected,
      licence,
      licenceStatus,
      displayStyle,
      status,
      appliedDiscountStatus,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LicenceObj?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAlreadySelected")
    booleanAdapter.toJson(writer, value_.isAlreadySelected)
    writer.name("licence")
    nullableLicenceAdapter.toJson(writer, value_.licence)
    writer.name("licenceStatus")
    nullableLicenceStatusAdapter.toJson(writer, value_.licenceStatus)
    writer.name("displayStyle")
    nullableDisplayStyleAdapter.toJson(writer, value_.displayStyle)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("appliedDiscountStatus")
    nullableStringAdapter.toJson(writer, value_.appliedDiscountStatus)
    writer.endObject()
  }
}
