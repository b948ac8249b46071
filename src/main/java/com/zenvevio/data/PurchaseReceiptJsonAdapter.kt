/*
 * Converts PurchaseReceipt to and from a JSON object holding the single base64EncodedReceipt
 * string. The one property has no default, so there is no mask or reflective constructor. fromJson
 * skips unknown names, rejects a JSON null for the property, and throws a missing-property error
 * if the object never contained it.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseReceiptJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PurchaseReceipt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base64EncodedReceipt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "base64EncodedReceipt")

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseReceipt)"

  override fun toJson(writer: JsonWriter, value_: PurchaseReceipt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base64EncodedReceipt")
    stringAdapter.toJson(writer, value_.base64EncodedReceipt)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PurchaseReceipt {
    var base64EncodedReceipt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated name keeps the last value read.
        0 -> base64EncodedReceipt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("base64EncodedReceipt", "base64EncodedReceipt", reader)
        else -> { }
      }
    }
    reader.endObject()
    // Reached with null only when the name never appeared, since a JSON null value already threw
    // above.
    if (base64EncodedReceipt == null) {
      throw Util.missingProperty("base64EncodedReceipt", "base64EncodedReceipt", reader)
    }
    return PurchaseReceipt(
        base64EncodedReceipt = base64EncodedReceipt
    )
  }
}
