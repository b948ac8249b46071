/*
 * Maps a JSON payload of heroes, buckets and optional paging, where missing lists default to
 * empty.
 */
package com.zenvevio.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSectionDto(
  @Json(name = "heroes") val heroList: List<HeroData> = listOf(),
  @Json(name = "buckets") val bucketList: List<ScheduledTaskBucket> = listOf(),
  val paging: Paging? = null
)
