/*
 * Converts ProfileAchievementsData to and from JSON for Moshi. fromJson reads an object key by key
 * and routes each of the four known names to a child adapter obtained from the Moshi instance,
 * skipping any other key. A bitmask records which keys appeared, and that mask decides whether
 * fromJson calls the plain constructor or a reflectively found defaults constructor that fills in
 * absent properties. toJson writes the four properties back in a fixed order through the same
 * child adapters.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
public class ProfileAchievementsDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAchievementsData>() {
  /**
   * selectName returns the index of a name in this list, so the branches 0 to 3 in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activeSubscriptionDays",
      "badges", "streaks", "videoWatched")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "activeSubscriptionDays")

  private val nullableListOfBadgeAdapter: JsonAdapter<List<Badge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(),
      "badges")

  private val nullableStreaksAdapter: JsonAdapter<Streaks?> = moshi.adapter(Streaks::class.java,
      emptySet(), "streaks")

  private val nullableVideoWatchedAdapter: JsonAdapter<VideoWatched?> =
      moshi.adapter(VideoWatched::class.java, emptySet(), "videoWatched")

  @Volatile
  private var constructorRef: Constructor<ProfileAchievementsData>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProfileAchievementsData").append(')') }

  override fun fromJson(reader: JsonReader): ProfileAchievementsData {
    var activeSubscriptionDays: Int? = null
    var badges: List<Badge>? = null
    var streaks: Streaks? = null
    var videoWatched: VideoWatched? = null
    // All bits start set and each key read clears its own bit, so a bit still set among the low
    // four means that key never appeared.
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
          // An explicit JSON null still clears bit 0, so it yields null rather than the default 0.
          activeSubscriptionDays = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          badges = nullableListOfBadgeAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          streaks = nullableStreaksAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          videoWatched = nullableVideoWatchedAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // Clear low four bits mean all keys were present. For example, if only badges is present, -1
    // and (1 shl 1).inv() gives 0xfffffffd; bits 0, 2 and 3 stay set, so the defaults constructor
    // supplies 0 for activeSubscriptionDays and null for the rest.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProfileAchievementsData(
          activeSubscriptionDays = activeSubscriptionDays,
          badges = badges,
          streaks = streaks,
          videoWatched = videoWatched
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProfileAchievementsData> = this.constructorRef ?:
          ProfileAchievementsData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Streaks::class.java, VideoWatched::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          activeSubscriptionDays,
          badges,
          streaks,
          videoWatched,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProfileAchievementsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activeSubscriptionDays")
    nullableIntAdapter.toJson(writer, value_.activeSubscriptionDays)
    writer.name("badges")
    nullableListOfBadgeAdapter.toJson(writer, value_.badges)
    writer.name("streaks")
    nullableStreaksAdapter.toJson(writer, value_.streaks)
    writer.name("videoWatched")
    nullableVideoWatchedAdapter.toJson(writer, value_.videoWatched)
    writer.endObject()
  }
}
