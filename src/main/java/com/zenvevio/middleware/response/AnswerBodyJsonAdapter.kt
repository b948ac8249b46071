package com.zenvevio.middleware.response

import D9.zzad
import D9.zzk
import D9.zzn
import D9.zzp
import D9.zzv
import E9.zzf

class AnswerBodyJsonAdapter(moshi: zzad) : zzk<AnswerBody>() {
  private val options: zzn = zzn.zza("message")

  private val stringAdapter: zzk<String> = moshi.zzc(String::class.java, emptySet(),
      "message")

  override fun toString(): String = "GeneratedJsonAdapter(AnswerBody)"

  override fun fromJson(reader: zzp): AnswerBody {
    var message: String? = null
    reader.zze()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.zzau(options)) {
        // A JSON null here throws at once, separately from the missing-key check below.
        0 -> message = stringAdapter.fromJson(reader) ?: throw zzf.zzj("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.zzaz()
          reader.zzy()
        }
      }
    }
    reader.zzn()
    // message is still null only if the key never appeared, and that throws instead of building.
    return AnswerBody(
        message = message ?: throw zzf.zze("message", "message", reader)
    )
  }

  override fun toJson(writer: zzv, value: AnswerBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.zze()
    writer.zzac("message")
    stringAdapter.toJson(writer, value.message)
    writer.zzo()
  }
}
