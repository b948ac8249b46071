/*
 * Response model with a Moshi-generated adapter; only id and title must appear in the JSON, and
 * the other properties fall back to the defaults shown.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistVideosByIdDto(
        val id: Long,
        val description: String? = null,
        val coverUrl: String? = null,

        val title: String,

        val vods: List<VideoDetailDto> = emptyList(),
        val paging: Paging? = null,


        val watchProgress: Int? = 0,
        val duration: Int? = 0
)
