/*
 * Holds a nullable hlsUrl and subtitles list, both null when absent.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass
import com.zenvevio.data.Subtitle

@JsonClass(generateAdapter = true)
data class PlaybackStreamUrlDto(
    val hlsUrl: String? = null,
    val subtitles: List<Subtitle>? = null
)
