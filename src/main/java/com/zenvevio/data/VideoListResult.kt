/*
 * Bundles one page of videos with its pagination state and a total count.
 */
package com.zenvevio.data

data class VideoListResult(
    val videos: List<Video> = listOf(),
    val pagination: Pagination = Pagination.initial,
    val totalVideos: Int = 0
)
