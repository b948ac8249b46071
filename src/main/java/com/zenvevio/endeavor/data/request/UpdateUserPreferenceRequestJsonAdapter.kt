/*
 * Reads and writes UpdateUserPreferenceRequest, whose three nullable properties have default
 * values. fromJson records in a bit mask which keys the JSON contained. If all three were present,
 * it calls the ordinary constructor. Otherwise it reflectively calls the Kotlin defaults
 * constructor, so absent properties get their declared defaults; that constructor is looked up
 * once and cached. toJson passes all three properties to the writer in a fixed order.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserPreferenceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateUserPreferenceRequest>() {
  @Volatile
  private var constructorRef: Constructor<UpdateUserPreferenceRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("autoAdvance",
      "enablePushNotifications", "profileImgUrl")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoAdvance")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "profileImgUrl")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateUserPreferenceRequest)"

  override fun fromJson(reader: JsonReader): UpdateUserPreferenceRequest {
    var autoAdvance: Boolean? = null
    var enablePushNotifications: Boolean? = null
    var profileImgUrl: String? = null
    // Starts with every bit set. Bits 0, 1 and 2 are cleared when autoAdvance,
    // enablePushNotifications and profileImgUrl are read, so a bit still set means that key was
    // absent, while unknown keys leave it unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          autoAdvance = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          enablePushNotifications = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          profileImgUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three bits cleared gives 0xfffffff8. If only autoAdvance was sent, mask0 is 0xfffffffe,
    // so the slow path runs and the other two take their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // Non-transient constructor fast path
      UpdateUserPreferenceRequest(
          autoAdvance = autoAdvance,
          enablePushNotifications = enablePushNotifications,
          profileImgUrl = profileImgUrl
      )
    } else {
      // The parameters are the three properties, the mask and a marker slot, which is filled with
      // null below.
      @Suppress("UNCHECKED_CAST") 
      val localConstructor: Constructor<UpdateUserPreferenceRequest> =
          this.constructorRef ?: UpdateUserPreferenceRequest::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      localConstructor.newInstance(
          autoAdvance,
          enablePushNotifications,
          profileImgUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateUserPreferenceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoAdvance")
    nullableBooleanAdapter.toJson(writer, value_.autoAdvance)
    writer.name("enablePushNotifications")
    nullableBooleanAdapter.toJson(writer, value_.enablePushNotifications)
    writer.name("profileImgUrl")
    nullableStringAdapter.toJson(writer, value_.profileImgUrl)
    writer.endObject()
  }
}
