/*
 * Holds video details under the JSON key "vods" plus paging info; both are nullable and default to
 * null.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchHistoryDto(
    @Json(name="vods")
    val videos: List<VideoDetailDto?>? = null,
    val paging: Paging? = null
)
