/*
 * Reads and writes OnBoardingSurveyResponse as a JSON object holding statusCode and body, using
 * Moshi adapters for Int and QuestionBody. A missing or null statusCode fails the read, while body
 * may be absent or null. If body never appeared, the object is built by reflection through the
 * default-argument constructor, so body takes its declared default of null.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OnBoardingSurveyResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnBoardingSurveyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "body")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  private val nullableQuestionBodyAdapter: JsonAdapter<QuestionBody?> =
      moshi.adapter(QuestionBody::class.java, emptySet(), "body")

  @Volatile
  private var constructorRef: Constructor<OnBoardingSurveyResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OnBoardingSurveyResponse)"
  override fun fromJson(reader: JsonReader): OnBoardingSurveyResponse {
    var statusCode: Int? = null
    var body: QuestionBody? = null
    // Bit flags for defaulted parameters; only bit 1, for body, is ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          statusCode = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("statusCode", "statusCode", reader)
        }
        1 -> {
          body = nullableQuestionBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Taken only when body was present, which gives a mask of 0xfffffffd. A missing body leaves
    // the mask at -1.
    if (mask0 == 0xfffffffd.toInt()) {
      return OnBoardingSurveyResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
        body = body
      )
    } else {
      // The lookup runs only on a cache miss. The constructor's parameters are statusCode, body,
      // the mask and a marker.
      val localConstructor: Constructor<OnBoardingSurveyResponse> = this.constructorRef ?:
          OnBoardingSurveyResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          QuestionBody::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
          body,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null input throws, so callers that need null output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: OnBoardingSurveyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("body")
    nullableQuestionBodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
