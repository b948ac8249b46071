/*
 * Moshi-mapped progress payload with an optional video count, a list of watched-video integers, an
 * icon string and a badge flag that defaults to false.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramProgressData constructor(
    val totalVideos: Int? = null,
    val watchedVideos: List<Int>? = null,
    val icon: String? = null,
    val isBadgeAvailable: Boolean = false
)
