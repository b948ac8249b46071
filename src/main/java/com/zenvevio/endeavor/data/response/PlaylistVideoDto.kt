/*
 * Holds one playlist response in which every property has a default, so Moshi can build it from
 * JSON that omits any key. watchlistExternalId falls back to -1, the lists to empty lists and the
 * strings to empty strings.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistVideoDto(
    val events: List<VideoDetailDto> = listOf(),
    val vods: List<VideoDetailDto> = listOf(),
    val content: List<VideoDetailDto> = listOf(),
    val page: Int = 0,
    val totalResults: Int = 0,
    val totalPages: Int = 0,
    val paging: Paging? = null,
    val name: String = "",
    val watchlistExternalId: Long = -1,
    val ownerExternalId: String = "",
    val ownership: String = "",
    val shareablePath: String = "",
    val thumbnails: List<String> = listOf(),
    val pagingInfo: PagingInfo? = null,
    val saved: Boolean? = null,
)
