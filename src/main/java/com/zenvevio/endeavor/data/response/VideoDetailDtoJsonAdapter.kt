package com.zenvevio.endeavor.data.response

import D9.zzad
import D9.zzk
import D9.zzn
import D9.zzp
import D9.zzv
import E9.zzf
import com.zenvevio.data.VideoDownloadState

class VideoDetailDtoJsonAdapter(moshi: zzad) : zzk<VideoDetailDto>() {
  /**
   * The name order fixes the index each key matches: "id" is 0 and "coverUrl" is 16. Reordering or
   * inserting a name must be mirrored in the when branches below.
   */
  private val options: zzn = zzn.zza("id", "duration", "title",
      "type", "favourite", "accessLevel", "description", "longDescription", "thumbnailUrl",
      "watchProgress", "watchStatus", "startDate", "endDate", "live", "downloadState", "posterUrl",
      "coverUrl")

  private val longAdapter: zzk<Long> =
      moshi.zzc(java.lang.Long.TYPE, emptySet(), "id")

  private val nullableIntAdapter: zzk<Int?> =
      moshi.zzc(Int::class.javaObjectType, emptySet(), "duration")

  private val nullableStringAdapter: zzk<String?> =
      moshi.zzc(String::class.java, emptySet(), "title")

  private val booleanAdapter: zzk<Boolean> =
      moshi.zzc(java.lang.Boolean.TYPE, emptySet(), "favourite")

  private val nullableLongAdapter: zzk<Long?> =
      moshi.zzc(Long::class.javaObjectType, emptySet(), "startDate")

  private val nullableBooleanAdapter: zzk<Boolean?> =
      moshi.zzc(Boolean::class.javaObjectType, emptySet(), "live")

  private val videoDownloadStateAdapter: zzk<VideoDownloadState> =
      moshi.zzc(VideoDownloadState::class.java, emptySet(), "downloadState")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("VideoDetailDto")
      append(')')
  }

  public override fun fromJson(reader: zzp): VideoDetailDto {
    var id: Long? = null
    // Locals start at the DTO's defaults, so an absent key keeps its default. For nullable fields,
    // a key present with null overwrites the default.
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
    reader.zze()
    while (reader.hasNext()) {
      when (reader.zzau(this.options)) {
        // A JSON null for id throws here. A missing id is only detected after the loop.
        0 -> id = this.longAdapter.fromJson(reader) ?: throw zzf.zzj("id", "id", reader)
        1 -> duration = this.nullableIntAdapter.fromJson(reader)
        2 -> title = this.nullableStringAdapter.fromJson(reader)
        3 -> type = this.nullableStringAdapter.fromJson(reader)
        // If favourite is absent, it stays false. A JSON null throws.
        4 -> favourite = this.booleanAdapter.fromJson(reader) ?:
            throw zzf.zzj("favourite", "favourite", reader)
        5 -> accessLevel = this.nullableStringAdapter.fromJson(reader)
        6 -> description = this.nullableStringAdapter.fromJson(reader)
        7 -> longDescription = this.nullableStringAdapter.fromJson(reader)
        8 -> thumbnailUrl = this.nullableStringAdapter.fromJson(reader)
        9 -> watchProgress = this.nullableIntAdapter.fromJson(reader)
        10 -> watchStatus = this.nullableStringAdapter.fromJson(reader)
        11 -> startDate = this.nullableLongAdapter.fromJson(reader)
        12 -> endDate = this.nullableLongAdapter.fromJson(reader)
        13 -> live = this.nullableBooleanAdapter.fromJson(reader)
        // If downloadState is absent, it stays NOT_DOWNLOADED. A JSON null throws instead of being
        // stored.
        14 -> downloadState = this.videoDownloadStateAdapter.fromJson(reader) ?:
            throw zzf.zzj("downloadState", "downloadState", reader)
        15 -> posterUrl = this.nullableStringAdapter.fromJson(reader)
        16 -> coverUrl = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.zzaz()
          reader.zzy()
        }
      }
    }
    reader.zzn()
    // Only id can still be unset here. favourite and downloadState start non-null, and a null for
    // either throws before assignment, so their !! never fails.
    return VideoDetailDto(
        id = id ?: throw zzf.zze("id", "id", reader),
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
   * A null DTO is rejected rather than written. Every field goes to its adapter in a fixed order,
   * including nullable fields holding null.
   */
  public override fun toJson(writer: zzv, value_: VideoDetailDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.zze()
    writer.zzac("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.zzac("duration")
    this.nullableIntAdapter.toJson(writer, value_.duration)
    writer.zzac("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.zzac("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.zzac("favourite")
    this.booleanAdapter.toJson(writer, value_.favourite)
    writer.zzac("accessLevel")
    this.nullableStringAdapter.toJson(writer, value_.accessLevel)
    writer.zzac("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.zzac("longDescription")
    this.nullableStringAdapter.toJson(writer, value_.longDescription)
    writer.zzac("thumbnailUrl")
    this.nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.zzac("watchProgress")
    this.nullableIntAdapter.toJson(writer, value_.watchProgress)
    writer.zzac("watchStatus")
    this.nullableStringAdapter.toJson(writer, value_.watchStatus)
    writer.zzac("startDate")
    this.nullableLongAdapter.toJson(writer, value_.startDate)
    writer.zzac("endDate")
    this.nullableLongAdapter.toJson(writer, value_.endDate)
    writer.zzac("live")
    this.nullableBooleanAdapter.toJson(writer, value_.live)
    writer.zzac("downloadState")
    this.videoDownloadStateAdapter.toJson(writer, value_.downloadState)
    writer.zzac("posterUrl")
    this.nullableStringAdapter.toJson(writer, value_.posterUrl)
    writer.zzac("coverUrl")
    this.nullableStringAdapter.toJson(writer, value_.coverUrl)
    writer.zzo()
  }
}
