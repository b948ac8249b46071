/*
 * Maps OnboardingSurveyResultsDto to a JSON object whose only key is results, which holds a list
 * of OnBoardingSurvey read through a parameterized List adapter from Moshi. When results is
 * absent, fromJson leaves bit 0 of the mask set and calls the default-argument constructor, so
 * survey becomes an empty list.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zenvevio.data.OnBoardingSurvey
import java.lang.reflect.Constructor

public class OnboardingSurveyResultsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingSurveyResultsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val listOfOnBoardingSurveyAdapter:
      JsonAdapter<List<OnBoardingSurvey>> = moshi.adapter(Types.newParameterizedType(List::class.java, OnBoardingSurvey::class.java),
      emptySet(), "survey")

  @Volatile
  private var constructorRef: Constructor<OnboardingSurveyResultsDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OnboardingSurveyResultsDto)"
  override fun fromJson(reader: JsonReader): OnboardingSurveyResultsDto {
    var survey: List<OnBoardingSurvey>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null under results throws instead of falling back to the empty default.
          survey = listOfOnBoardingSurveyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("survey", "results", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading results turns -1 into 0xfffffffe, which selects the direct constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      // The cast holds because this branch is reached only after a non-null read of results.
      return OnboardingSurveyResultsDto(
        survey = survey as List<OnBoardingSurvey>
      )
    } else {
      // Kotlin's List and MutableList both map to java.util.List, so this matches the list
      // parameter.
      val localConstructor: Constructor<OnboardingSurveyResultsDto> = this.constructorRef ?:
          OnboardingSurveyResultsDto::class.java.getDeclaredConstructor(MutableList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          survey,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingSurveyResultsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfOnBoardingSurveyAdapter.toJson(writer, value_.survey)
    writer.endObject()
  }
}
