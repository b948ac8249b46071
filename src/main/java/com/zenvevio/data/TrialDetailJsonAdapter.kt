/*
 * Converts TrialDetail to and from a JSON object with one period key. While reading, unknown keys
 * are skipped and the presence of period is tracked in a bit mask. The mask selects either the
 * direct constructor or a default-arguments constructor that is looked up once and cached.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class TrialDetailJsonAdapter(moshi: Moshi) : JsonAdapter<TrialDetail>() {
  private val options: Options = Options.of("period")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "period")

  @Volatile
  private var constructorRef: Constructor<TrialDetail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TrialDetail)"

  override fun fromJson(reader: JsonReader): TrialDetail {
    var period: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          period = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so period appeared (possibly as null) and the direct constructor
    // is enough. -1 means period was absent.
    if (mask0 == -2) {
      return TrialDetail(
        period = period
      )
    } else {
      val localConstructor = constructorRef ?: TrialDetail::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The mask tells the synthetic constructor which parameters take their defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(period, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TrialDetail?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period")
    nullableStringAdapter.toJson(writer, value_.period)
    writer.endObject()
  }
}
