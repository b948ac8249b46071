/*
 * Converts OnBoardingStatusResponse to and from a JSON object with keys statusCode and body,
 * delegating each value to an adapter taken from Moshi. fromJson requires statusCode and treats
 * body as optional. When body is absent, it calls the Kotlin default-argument constructor, which
 * it finds by reflection once and caches in constructorRef. toJson writes both keys.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OnBoardingStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnBoardingStatusResponse>() {
  /**
   * selectName returns an index into this list, so 0 means statusCode and 1 means body in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "body")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  private val nullableStatusBodyAdapter: JsonAdapter<StatusBody?> =
      moshi.adapter(StatusBody::class.java, emptySet(), "body")

  /**
   * Volatile so that a constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OnBoardingStatusResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OnBoardingStatusResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OnBoardingStatusResponse {
    var statusCode: Int? = null
    var body: StatusBody? = null
    // All bits start set. Clearing bit 1 (value 2) records that body was read; a bit left set
    // tells the default constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          statusCode = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("statusCode", "statusCode", reader)
        }
        1 -> {
          body = nullableStatusBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when body is read, -1 and 0xfffffffd gives 0xfffffffd, so the plain constructor
    // runs. Without body, the mask stays -1.
    if (mask0 == 0xfffffffd.toInt()) {
      return OnBoardingStatusResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
        body = body
      )
    } else {
      val localConstructor: Constructor<OnBoardingStatusResponse> = this.constructorRef ?:
          OnBoardingStatusResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          StatusBody::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
          body,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OnBoardingStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("body")
    nullableStatusBodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
