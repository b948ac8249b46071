/*
 * Converts VideoDetailDto to and from a JSON object with Moshi. The constructor looks up one
 * delegate adapter per value type, and fromJson and toJson send each of the 17 properties through
 * the matching delegate. Reading gathers values into locals seeded with the data class defaults
 * and builds the object only after the closing brace. Writing emits every property in a fixed
 * order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.zenvevio.data.VideoDownloadState

class VideoDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoDetailDto>() {
  /**
   * The key order here fixes the index that selectName returns, so the numbered cases in fromJson
   * must follow it exactly; inserting a key in the middle shifts every later case.
   */
  private val options: Options = Options.of("id", "duration", "title",
      "type", "favourite", "accessLevel", "description", "longDescription", "thumbnailUrl",
      "watchProgress", "watchStatus", "startDate", "endDate", "live", "downloadState", "posterUrl",
      "coverUrl")

  /**
   * Non-null Long delegate, used only for id.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")

  /**
   * Shared by duration and watchProgress.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  /**
   * Shared by all nine String? properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "favourite")

  /**
   * Shared by startDate and endDate.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "startDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

  private val videoDownloadStateAdapter: JsonAdapter<VideoDownloadState> =
      moshi.adapter(VideoDownloadState::class.java, emptySet(), "downloadState")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("VideoDetailDto")
      append(')')
  }

  /**
   * Keys may arrive in any order, and a repeated key keeps its last value. Example:
   * {"id":5,"duration":null,"extra":1} gives id 5, duration null, startDate 0, favourite false and
   * downloadState NOT_DOWNLOADED, and extra is ignored.
   */
  public override fun fromJson(reader: JsonReader): VideoDetailDto {
    // id alone starts null, so its absence can be detected when the object is built.
    var id: Long? = null
    // These start values repeat the data class defaults, because the constructor call below passes
    // every argument explicitly and would otherwise lose them for absent keys; an explicit JSON
    // null still replaces them, so "startDate": null yields null, not 0.
    var duration: Int? = 0
    var title: String? = null
    var type: String? = null
    var favourite: Boolean? = false
    var accessLevel: String? = null
    var description: String? = null
    var longDescription: String? = null
    var thumbnailUrl: String? = null
    var watchProgress: Int? = null
    var watchStatus: String? = null
    var startDate: Long? = 0
    var endDate: Long? = 0
    var live: Boolean? = false
    var downloadState: VideoDownloadState? = VideoDownloadState.NOT_DOWNLOADED
    var posterUrl: String? = null
    var coverUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The result is the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(this.options)) {
        // A JSON null for id fails here, while a missing id fails only at construction.
        0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> duration = this.nullableIntAdapter.fromJson(reader)
        2 -> title = this.nullableStringAdapter.fromJson(reader)
        3 -> type = this.nullableStringAdapter.fromJson(reader)
        // favourite and downloadState are non-null in the data class, so a JSON null for either
        // throws instead of keeping the default.
        4 -> favourite = this.booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("favourite", "favourite", reader)
        5 -> accessLevel = this.nullableStringAdapter.fromJson(reader)
        6 -> description = this.nullableStringAdapter.fromJson(reader)
        7 -> longDescription = this.nullableStringAdapter.fromJson(reader)
        8 -> thumbnailUrl = this.nullableStringAdapter.fromJson(reader)
        9 -> watchProgress = this.nullableIntAdapter.fromJson(reader)
        10 -> watchStatus = this.nullableStringAdapter.fromJson(reader)
        11 -> startDate = this.nullableLongAdapter.fromJson(reader)
        12 -> endDate = this.nullableLongAdapter.fromJson(reader)
        13 -> live = this.nullableBooleanAdapter.fromJson(reader)
        14 -> downloadState = this.videoDownloadStateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("downloadState", "downloadState", reader)
        15 -> posterUrl = this.nullableStringAdapter.fromJson(reader)
        16 -> coverUrl = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped whatever its shape, so the reader stays positioned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The !! on favourite and downloadState cannot fail: both start non-null, and reading null
    // into them throws above.
    return VideoDetailDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        duration = duration,
        title = title,
        type = type,
        favourite = favourite!!,
        accessLevel = accessLevel,
        description = description,
        longDescription = longDescription,
        thumbnailUrl = thumbnailUrl,
        watchProgress = watchProgress,
        watchStatus = watchStatus,
        startDate = startDate,
        endDate = endDate,
        live = live,
        downloadState = downloadState!!,
        posterUrl = posterUrl,
        coverUrl = coverUrl
    )
  }

  /**
   * All 17 keys are written in options order. Whether null properties appear depends on the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: VideoDetailDto?) {
    // Only a null top-level object is rejected. Null properties inside it go through their
    // nullable delegates.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("duration")
    this.nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.name("favourite")
    this.booleanAdapter.toJson(writer, value_.favourite)
    writer.name("accessLevel")
    this.nullableStringAdapter.toJson(writer, value_.accessLevel)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("longDescription")
    this.nullableStringAdapter.toJson(writer, value_.longDescription)
    writer.name("thumbnailUrl")
    this.nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("watchProgress")
    this.nullableIntAdapter.toJson(writer, value_.watchProgress)
    writer.name("watchStatus")
    this.nullableStringAdapter.toJson(writer, value_.watchStatus)
    writer.name("startDate")
    this.nullableLongAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    this.nullableLongAdapter.toJson(writer, value_.endDate)
    writer.name("live")
    this.nullableBooleanAdapter.toJson(writer, value_.live)
    writer.name("downloadState")
    this.videoDownloadStateAdapter.toJson(writer, value_.downloadState)
    writer.name("posterUrl")
    this.nullableStringAdapter.toJson(writer, value_.posterUrl)
    writer.name("coverUrl")
    this.nullableStringAdapter.toJson(writer, value_.coverUrl)
    writer.endObject()
  }
}
