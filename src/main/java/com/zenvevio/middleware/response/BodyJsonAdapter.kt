package com.zenvevio.middleware.response

import D9.zzad
import D9.zzk
import D9.zzn
import D9.zzp
import D9.zzv
import E9.zzf
import java.lang.reflect.Constructor

class BodyJsonAdapter(moshi: zzad) : zzk<Body>() {
  private val options: zzn = zzn.zza("message", "data")

  private val nullableStringAdapter: zzk<String?> = moshi.zzc(String::class.java,
      emptySet(), "message")

  private val nullableDataAdapter: zzk<Data?> = moshi.zzc(Data::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Body)"

  override fun fromJson(reader: zzp): Body {
    var message: String? = null
    var data: Data? = null
    // 0x1 marks message absent and 0x2 marks data absent. Both start set.
    var mask: Int = -1
    reader.zze()
    while (reader.hasNext()) {
      when (reader.zzau(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          // A JSON null clears the bit just like a present value.
          data = nullableDataAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.zzaz()
          reader.zzy()
        }
      }
    }
    reader.zzn()
    // 0xfffffffc is -1 with the two low bits cleared, so both keys were seen. Since both defaults
    // are null, either branch yields equal values.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Body(
          message = message,
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Body> = this.constructorRef ?:
          Body::class.java.getDeclaredConstructor(String::class.java, Data::class.java,
          Int::class.javaPrimitiveType, zzf.zzc).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          message,
          data,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: zzv, value: Body?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.zze()
    writer.zzac("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.zzac("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.zzo()
  }
}
