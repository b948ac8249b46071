/*
 * Reads and writes Subtitle as a JSON object with the keys format, lang and url. fromJson matches
 * each name against a prebuilt option list, skips unknown keys, and records which fields appeared
 * in a bit mask. That mask then picks between the plain constructor and a cached default-arguments
 * constructor. toJson writes all three names in fixed order and hands each value, null included,
 * to the string adapter.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class SubtitleJsonAdapter(moshi: Moshi) : JsonAdapter<Subtitle>() {
  private val options: Options = Options.of("format", "lang", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "format")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Subtitle>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Subtitle)"

  override fun fromJson(reader: JsonReader): Subtitle {
    var format: String? = null
    var lang: String? = null
    var url: String? = null
    // Every bit starts set. Clearing bit 0, 1 or 2 marks format, lang or url as read, even when
    // the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          format = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          lang = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is ~7, meaning all three low bits are cleared, so every key appeared. For example,
    // reading only url gives -1 and ~4 = -5, which takes the else branch.
    if (mask0 == -8) {
      return Subtitle(
        format = format,
        lang = lang,
        url = url
      )
    } else {
      // The synthetic constructor applies Kotlin defaults to each field whose bit is still set in
      // mask0.
      val localConstructor = constructorRef ?: Subtitle::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor.newInstance(format, lang, url, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Subtitle?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    nullableStringAdapter.toJson(writer, value_.format)
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value_.lang)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
