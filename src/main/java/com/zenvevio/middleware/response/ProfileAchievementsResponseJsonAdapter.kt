/*
 * Converts ProfileAchievementsResponse to and from JSON for Moshi and passes the single data value
 * to the adapter Moshi supplies for ProfileAchievementsData. fromJson skips unknown keys and uses
 * a bitmask to tell whether data appeared, which picks between the direct constructor and a cached
 * reflective defaults constructor.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
public class ProfileAchievementsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAchievementsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableProfileAchievementsDataAdapter: JsonAdapter<ProfileAchievementsData?> =
      moshi.adapter(ProfileAchievementsData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ProfileAchievementsResponse>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProfileAchievementsResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProfileAchievementsResponse {
    var data: ProfileAchievementsData? = null
    // Bit 0 is cleared only when the data key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = nullableProfileAchievementsDataAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, which means data was present, even if its value was
    // null. If the key is missing, mask stays -1 and goes to the defaults constructor, so data
    // takes its default of null.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProfileAchievementsResponse(
          data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProfileAchievementsResponse> = this.constructorRef ?:
          ProfileAchievementsResponse::class.java.getDeclaredConstructor(ProfileAchievementsData::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared parameter types: the data value, the mask as a primitive
      // int, and null for the marker parameter.
      localConstructor.newInstance(
          data,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProfileAchievementsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableProfileAchievementsDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
