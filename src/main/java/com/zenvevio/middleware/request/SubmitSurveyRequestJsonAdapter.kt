/*
 * Converts SubmitSurveyRequest to and from a JSON object with keys endeavorId, skippedOnboarding
 * and responses, handing each value to an adapter obtained from the Moshi instance. fromJson reads
 * the keys in any order into locals and records in a bitmask which defaultable keys appeared. It
 * then calls the constructor directly, or, when a key is absent, a reflected defaults constructor
 * that is cached across calls. toJson writes all three keys in a fixed order.
 */
package com.zenvevio.middleware.request

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitSurveyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitSurveyRequest>() {
  /**
   * selectName returns a key's index in this list, which is the case number used in fromJson, or
   * -1 for any other key, so reordering the list means renumbering those cases.
   */
  private val options: Options = Options.of("endeavorId",
      "skippedOnboarding", "responses")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endeavorId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "skippedOnboarding")

  private val listOfQuestionResponseAdapter: JsonAdapter<List<QuestionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionResponse::class.java),
      emptySet(), "responses")

  /**
   * Looked up on the first read that lacks a defaultable key and reused after that; volatile so a
   * reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<SubmitSurveyRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SubmitSurveyRequest)"

  override fun fromJson(reader: JsonReader): SubmitSurveyRequest {
    var endeavorId: String? = null
    var skippedOnboarding: Boolean? = false
    var responses: List<QuestionResponse>? = null
    // Every bit starts set. Reading skippedOnboarding clears 0x2 and reading responses clears 0x4,
    // while endeavorId has no bit because it is required; a bit left set tells the defaults
    // constructor to use the class's own default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as JSON null fails here with unexpectedNull, an absent key fails after the
        // object closes with missingProperty, and a repeated key keeps its last value.
        0 -> endeavorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endeavorId",
            "endeavorId", reader)
        1 -> {
          skippedOnboarding = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("skippedOnboarding", "skippedOnboarding", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          responses = listOfQuestionResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("responses", "responses", reader)
          mask = mask and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with 0x2 and 0x4 cleared, so both defaultable keys were read. For
    // {"endeavorId":"e","responses":[]} the mask is 0xfffffffb, so the reflective branch runs and
    // skippedOnboarding takes its declared default.
    if (mask == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubmitSurveyRequest(
          endeavorId = endeavorId ?: throw Util.missingProperty("endeavorId", "endeavorId", reader),
          responses = responses as List<QuestionResponse>,
          skippedOnboarding = skippedOnboarding!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SubmitSurveyRequest> =
          this.constructorRef ?:
              SubmitSurveyRequest::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          endeavorId ?: throw Util.missingProperty("endeavorId", "endeavorId", reader),
          skippedOnboarding,
          responses,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SubmitSurveyRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endeavorId")
    stringAdapter.toJson(writer, value.endeavorId)
    writer.name("skippedOnboarding")
    booleanAdapter.toJson(writer, value.skippedOnboarding)
    writer.name("responses")
    listOfQuestionResponseAdapter.toJson(writer, value.responses)
    writer.endObject()
  }
}
