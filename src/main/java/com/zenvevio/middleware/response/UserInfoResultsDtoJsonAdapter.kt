/*
 * Converts UserInfoResultsDto to and from a JSON object whose single key results holds a User,
 * passing the User itself to the adapter Moshi supplies for it. No field has a default, so there
 * is no bit mask and no reflective constructor. A missing or null results fails the read.
 */
package com.zenvevio.middleware.response

import com.zenvevio.data.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfoResultsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserInfoResultsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "userinfo")

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(UserInfoResultsDto)") }

  override fun fromJson(reader: JsonReader): UserInfoResultsDto {
    var userinfo: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Errors name both the property userinfo and the JSON key results.
          userinfo = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userinfo",
              "results", reader)
        }
      }
    }
    reader.endObject()
    if (userinfo == null) {
      throw Util.missingProperty("userinfo", "results", reader)
    }
    return UserInfoResultsDto(
        userinfo = userinfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInfoResultsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // Writes under results, the same key the read side uses, rather than under the property name.
    userAdapter.toJson(writer, value_.userinfo)
    writer.endObject()
  }
}
