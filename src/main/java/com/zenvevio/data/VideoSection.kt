/*
 * Describes a titled video section with its playlist id and its preloaded videos.
 */
package com.zenvevio.data

data class VideoSection(
    val id: Long = 0L,
    val exId : String? = null,
    val videoSectionTitle: String? = null,
    val videoPlaylistId: String? = null,
    val initialVideos: List<Video> = listOf()
)
