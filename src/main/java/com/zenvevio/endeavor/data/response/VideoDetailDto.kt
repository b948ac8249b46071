/*
 * Holds one video's details as read from or written to JSON through Moshi. Only id is required.
 * Most other properties are nullable with defaults, while favourite and downloadState are non-null
 * and default to false and NOT_DOWNLOADED.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass
import com.zenvevio.data.VideoDownloadState

@JsonClass(generateAdapter = true)
data class VideoDetailDto(
    val id: Long,
    val duration: Int? = 0,
    val title: String? = null,
    val type: String? = null,
    val favourite: Boolean = false,
    val accessLevel: String? = null,
    val description: String? = null,
    val longDescription: String? = null,
    val thumbnailUrl: String? = null,
    val watchProgress: Int? = null,
    val watchStatus: String? = null,
    val startDate: Long? = 0,
    val endDate: Long? = 0,
    val live: Boolean? = false,
    val downloadState: VideoDownloadState = VideoDownloadState.NOT_DOWNLOADED,
    val posterUrl: String? = null,
    val coverUrl: String? = null
)
