package com.zenvevio.data

/**
 * Watched-video counts shown on the profile stats; held as text like [Streaks], each defaulting to "0".
 */
data class VideoWatched(
    val meditation: String? = "0",
    val totalVideos: String? = "0",
    val workout: String? = "0"
)
