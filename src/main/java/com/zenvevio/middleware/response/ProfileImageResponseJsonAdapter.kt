/*
 * Converts ProfileImageResponse to and from JSON for Moshi. statusCode is required and non-null,
 * so fromJson throws when its value is null or its key is missing. body is optional and is tracked
 * in a bitmask, so a missing body falls back to its declared default through a cached reflective
 * constructor. toJson writes both keys in order.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
public class ProfileImageResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileImageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "body")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  private val nullableBodyAdapter: JsonAdapter<Body?> = moshi.adapter(Body::class.java, emptySet(),
      "body")

  @Volatile
  private var constructorRef: Constructor<ProfileImageResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProfileImageResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProfileImageResponse {
    var statusCode: Int? = null
    var body: Body? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // statusCode has no default and so no mask bit; a JSON null here throws at once instead
          // of being stored.
          statusCode = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
        }
        1 -> {
          body = nullableBodyAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared, meaning body was present. Bit 0 stays set either way
    // because statusCode has no default, so only the bit for body matters.
    return if (mask == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProfileImageResponse(
          statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
          body = body
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProfileImageResponse> = this.constructorRef ?:
          ProfileImageResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Body::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For example, {"statusCode":200} leaves mask at -1, so this branch runs and body gets its
      // default of null; a missing statusCode throws missingProperty before the reflective call.
      localConstructor.newInstance(
          statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
          body,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProfileImageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("body")
    nullableBodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
