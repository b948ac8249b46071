/*
 * Converts ProfileImageResultDto to and from JSON for Moshi, maps the JSON key results to the
 * profileImage property and passes its contents to the ProfileImageResponse adapter. With one
 * required property and no defaults, fromJson needs no bitmask or reflective constructor: it
 * throws when results is null or missing, and skips every other key.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
public class ProfileImageResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileImageResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val profileImageResponseAdapter: JsonAdapter<ProfileImageResponse> =
      moshi.adapter(ProfileImageResponse::class.java, emptySet(), "profileImage")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ProfileImageResultDto").append(')') }

  override fun fromJson(reader: JsonReader): ProfileImageResultDto {
    var profileImage: ProfileImageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Errors name both the Kotlin property profileImage and the JSON key results.
        0 -> profileImage = profileImageResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("profileImage", "results", reader)
      }
    }
    reader.endObject()
    // If results appears more than once, the last value read wins.
    return ProfileImageResultDto(
        profileImage = profileImage ?: throw Util.missingProperty("profileImage", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfileImageResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    profileImageResponseAdapter.toJson(writer, value_.profileImage)
    writer.endObject()
  }
}
