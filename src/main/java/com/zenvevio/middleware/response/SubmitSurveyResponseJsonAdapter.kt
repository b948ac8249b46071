/*
 * Converts SubmitSurveyResponse to and from a JSON object with keys statusCode and body.
 * statusCode is required and non-null: a JSON null for it fails while reading, and a missing
 * statusCode fails once the object ends. body is optional, and whether it appeared decides between
 * the direct constructor and a cached reflective one that fills in its default.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitSurveyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitSurveyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "body")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "statusCode")

  private val nullableAnswerBodyAdapter: JsonAdapter<AnswerBody?> =
      moshi.adapter(AnswerBody::class.java, emptySet(), "body")

  @Volatile
  private var constructorRef: Constructor<SubmitSurveyResponse>? = null

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SubmitSurveyResponse)") }

  override fun fromJson(reader: JsonReader): SubmitSurveyResponse {
    var statusCode: Int? = null
    var body: AnswerBody? = null
    // Only body has a default, so only bit 1 is tracked; statusCode has no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
              "statusCode", reader)
        }
        1 -> {
          body = nullableAnswerBodyAdapter.fromJson(reader)
          // The mask is assigned rather than masked because there is one tracked bit, and clearing
          // bit 1 from -1 always gives 0xfffffffd.
          mask0 = 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // True when body was present. statusCode is still checked here because the loop may never have
    // seen it.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set
      return SubmitSurveyResponse(
          statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
          body = body
      )
    }
    val localConstructor: Constructor<SubmitSurveyResponse> = this.constructorRef ?:
        SubmitSurveyResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        AnswerBody::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Reached when body was absent: mask0 is still -1, so bit 1 is set and body takes its default
    // null.
    return localConstructor.newInstance(
        statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
        body,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmitSurveyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("body")
    nullableAnswerBodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
