/*
 * Holds nullable meditation, total and workout video counts, each defaulting to zero.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoWatched(
	val meditation: Int? = 0,
	val totalVideos: Int? = 0,
	val workout: Int? = 0
)
