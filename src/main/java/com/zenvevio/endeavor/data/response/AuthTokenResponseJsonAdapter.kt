/*
 * Converts AuthTokenResponse to and from JSON through Moshi adapters for String, nullable String
 * and Boolean. fromJson reads keys in any order into locals, skips unknown ones, and tracks in
 * mask0 which defaulted parameters appeared. After the object closes, it calls either the plain
 * constructor or a cached synthetic defaults constructor. toJson writes all five keys in a fixed
 * order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthTokenResponse>() {
  /**
   * Position in this table is the index selectName returns, and the when branches in fromJson
   * depend on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorisationToken", "refreshToken", "handle", "lackConfirmation", "hasActiveLicense")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authorisationToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "refreshToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isLackingConfirmation")

  /**
   * Found by reflection the first time defaults are needed, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<AuthTokenResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AuthTokenResponse)"

  override fun fromJson(reader: JsonReader): AuthTokenResponse? = kotlin.run {
    // All bits start set, meaning use the default; bits 1 to 4 stand for refreshToken, handle,
    // isLackingConfirmation and hasActiveLicense, while bit 0 for authorisationToken is never
    // cleared.
    var mask0 = -1
    var authorisationToken: String? = null
    var refreshToken: String? = null
    var handle: String? = null
    var isLackingConfirmation: Boolean? = false
    var hasActiveLicense: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.skipName().also {
          reader.skipValue()
        }
        0 -> authorisationToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "authorisationToken", "authorisationToken", reader)
        // An explicit JSON null still clears the bit, so null is kept instead of the default.
        1 -> refreshToken = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0b10.inv() }
        2 -> handle = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0b100.inv() }
        // A JSON null here throws rather than falling back to false.
        3 -> isLackingConfirmation = (booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isLackingConfirmation", "lackConfirmation", reader)).also {
            mask0 = mask0 and 0b1000.inv() }
        4 -> hasActiveLicense = (booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hasActiveLicense", "hasActiveLicense", reader)).also {
            mask0 = mask0 and 0b10000.inv() }
      }
    }
    reader.endObject()
    when {
      // -1 with bits 1 to 4 cleared is -1-2-4-8-16 = -31, so reaching this branch means every
      // defaulted key was present.
      mask0 == -31 -> {
        // All parameters with defaults are provided.
        AuthTokenResponse(
          authorisationToken = authorisationToken ?: throw Util.missingProperty("authorisationToken",
              "authorisationToken", reader),
          refreshToken = refreshToken,
          handle = handle,
          isLackingConfirmation = isLackingConfirmation!!,
          hasActiveLicense = hasActiveLicense!!,
        )
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?: AuthTokenResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
        // Set bits make the constructor use the default instead of the passed value; with no
        // handle key mask0 is -27, bit 2 is set, so handle becomes null and the other values stay.
        // The trailing null fills the marker parameter.
        localConstructor.newInstance(
            authorisationToken ?: throw Util.missingProperty("authorisationToken", "authorisationToken", reader),
            refreshToken,
            handle,
            isLackingConfirmation,
            hasActiveLicense,
            mask0,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthTokenResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("authorisationToken")
    stringAdapter.toJson(writer, value_.authorisationToken)
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("handle")
    nullableStringAdapter.toJson(writer, value_.handle)
    writer.name("lackConfirmation")
    booleanAdapter.toJson(writer, value_.isLackingConfirmation)
    writer.name("hasActiveLicense")
    booleanAdapter.toJson(writer, value_.hasActiveLicense)
    writer.endObject()
  }
}
