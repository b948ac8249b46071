/*
 * Converts SubmitReferralResponse to and from a JSON object with keys message and data. message
 * goes through a nullable String adapter and data through Moshi's Any adapter, so data comes back
 * as whatever plain type that adapter maps the JSON value to. Reading tracks the keys it finds in
 * a bit mask, then chooses between the direct constructor and a cached reflective one that fills
 * in defaults.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitReferralResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitReferralResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<SubmitReferralResponse>? = null

  override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(SubmitReferralResponse)") }

  override fun fromJson(reader: JsonReader): SubmitReferralResponse {
    var message: String? = null
    var data: Any? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, or -1 for any other key, whose name and value
      // are then skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          data = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
      }
    }
    reader.endObject()
    // Both defaults are null, so the fallback path only runs when a key is left out, and a missing
    // data still ends up null.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set
      return SubmitReferralResponse(message, data)
    }
    val localConstructor: Constructor<SubmitReferralResponse> = this.constructorRef ?:
        SubmitReferralResponse::class.java.getDeclaredConstructor(String::class.java,
        Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that the default-applying constructor takes.
    return localConstructor.newInstance(message, data, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SubmitReferralResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
