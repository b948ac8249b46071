/*
 * Wraps a required, non-null list of Video items with no default.
 */
package com.zenvevio.data

data class LiveVideosResults(
        val videos: List<Video>
)
