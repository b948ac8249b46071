/*
 * Maps ProfileAchievementResultsDto to a JSON object with the single key results, whose value goes
 * through Moshi's ProfileAchievementsResponse adapter. Because the field has no default, fromJson
 * needs no mask or reflective constructor. It throws when results is missing or null and skips any
 * other key.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProfileAchievementResultsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileAchievementResultsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val profileAchievementsResponseAdapter: JsonAdapter<ProfileAchievementsResponse> =
      moshi.adapter(ProfileAchievementsResponse::class.java, emptySet(),
      "profileAchievementsResponse")

  override fun toString(): String = "GeneratedJsonAdapter(ProfileAchievementResultsDto)"
  override fun fromJson(reader: JsonReader): ProfileAchievementResultsDto {
    var profileAchievementsResponse: ProfileAchievementsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null under results fails here with unexpectedNull, which is a different error
          // from the missingProperty thrown for an absent key.
          profileAchievementsResponse = profileAchievementsResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("profileAchievementsResponse", "results", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so a missing results fails only once the whole object has
    // been consumed.
    return ProfileAchievementResultsDto(
      profileAchievementsResponse = profileAchievementsResponse ?: throw
          Util.missingProperty("profileAchievementsResponse", "results", reader)
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileAchievementResultsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    profileAchievementsResponseAdapter.toJson(writer, value_.profileAchievementsResponse)
    writer.endObject()
  }
}
