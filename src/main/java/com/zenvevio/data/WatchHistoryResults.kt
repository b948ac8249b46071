package com.zenvevio.data

/**
 * One page of the watch history, with the paging state for the next request.
 */
data class WatchHistoryResults(
    val videos: List<Video> = listOf(),
    val moreDataAvailable: Boolean = false,
    val lastSeen: Int = 0
)
