/*
 * Moshi adapter for QuestionResponse that keeps the Kotlin default for skipped. fromJson records
 * in a bit mask which defaulted parameters it read. If all of them were present, it calls the
 * normal constructor. Otherwise it calls the defaults constructor by reflection and caches that
 * constructor in constructorRef. toJson always writes all three fields.
 */
package com.zenvevio.middleware.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class QuestionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuestionResponse>() {
  public val options: JsonReader.Options = JsonReader.Options.of("questionId", "skipped", "answers")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "questionId")

  public val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "skipped")

  public val answersAdapter: JsonAdapter<List<AnswerResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnswerResponse::class.java),
      emptySet(), "answers")

  @Volatile
  public var constructorRef: Constructor<QuestionResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuestionResponse)"

  override fun fromJson(reader: JsonReader): QuestionResponse {
    var questionId: String? = null
    var skipped: Boolean = false
    var answers: List<AnswerResponse>? = null
    // A set bit i means parameter i was not read and its default applies, so every bit starts set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
            "questionId", reader)
        1 -> {
          skipped = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipped",
              "skipped", reader)
          // Clears bit 1, because skipped is the second parameter: -1 becomes 0xfffffffd, which
          // marks skipped as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> answers = answersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
            "answers", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffd only when skipped was read. For example,
    // {"questionId":"q","answers":[]} leaves the mask at -1, takes the reflective path and lets
    // Kotlin apply skipped = false.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QuestionResponse(
          questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
          skipped = skipped,
          answers = answers ?: throw Util.missingProperty("answers", "answers", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<QuestionResponse> = this.constructorRef ?:
          QuestionResponse::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the defaults constructor's shape: the three values, then the mask, then
      // null for the marker. The skipped value passed here is ignored while its mask bit is set.
      localConstructor.newInstance(
          questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
          skipped,
          answers ?: throw Util.missingProperty("answers", "answers", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: QuestionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionId")
    stringAdapter.toJson(writer, value_.questionId)
    writer.name("skipped")
    booleanAdapter.toJson(writer, value_.skipped)
    writer.name("answers")
    answersAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }
}
