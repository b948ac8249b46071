/*
 * Holds one video's catalogue, playback, watch and download details as an immutable value that
 * Moshi reads from and writes to JSON through a generated adapter. The derived watch figures come
 * only from watchProgress, durationTime and watchStatus.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Every constructor parameter has a default, so callers may omit any of them; two Videos built
 * with defaults still differ in cid, a fresh random UUID string, so the data-class equals() treats
 * them as unequal.
 */
@JsonClass(generateAdapter = true)
data class Video(
    val id: Long = -1,
    val cid: String = UUID.randomUUID().toString(),
    val type: VideoType = VideoType.VOD,
    val title: String = "",
    val category: VideoCategory = VideoCategory(-1),
    val creator: Creator = Creator(-1, ""),
    val duration: String? = null,
    val intensity: Intensity? = null,
    val intensityText: String = "",
    val description: String = "",
    val legalDescription: VideoLegalDescription? = null,

    val thumbnail: String = "",
    val isFavourite: Boolean = false,
    val isAddedToPlaylist: Boolean = false,
    val thumbnailUrl: String = "",
    val coverUrl: String = "",
    val posterUrl: String = "",
    val categories: List<String>? = null,
    val tags: List<String> = listOf(),
    val playbackUrl: String? = null,
    val watchProgress: Int = 0,
    val watchStatus: WatchStatus = WatchStatus.NOT_AVAILABLE,
    val accessLevel: Boolean = false,
    val endDate: Long? = null,
    val startDate: Long? = null,
    val live: Boolean? = false,
    val isLiveOrUpcoming: Boolean = false,
    val button : Button? = null,
    val linkType : LinkType? = null,
    val downloadState: VideoDownloadState = VideoDownloadState.NOT_DOWNLOADED,
    val offlineLicence: String? = null,
    val props: List<Props> = listOf(),
    val subtitles: List<Subtitle>? = null,
    val durationTime: Int? = 0,
    val shopLink: String? = null,
    val totalResults: Int? = 0
) {
    /**
     * Computed once at construction, and copy() recomputes it. A null or non-positive durationTime
     * gives 0.0: progress 30 of 120 gives 25.0, but progress 30 with null duration gives 0.0.
     */
    val watchedPercent: Double = durationTime?.takeIf { it > 0 }?.let { (watchProgress.toDouble().div(it)) * 100 } ?: 0.0

    /**
     * Reads only watchStatus, so a video whose watchedPercent is 100.0 still gives false unless
     * its status is FULLY_WATCHED.
     */
    val isWatched: Boolean
        get() = watchStatus == WatchStatus.FULLY_WATCHED
}
