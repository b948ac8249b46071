/*
 * Pairs a nullable videoId with a nullable playerUrlCallback, both defaulting to null.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackUrlDto(
    val videoId: Int? = null,
    val playerUrlCallback: String? = null
)
