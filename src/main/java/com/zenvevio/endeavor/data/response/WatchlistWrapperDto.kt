/*
 * Holds one page of watchlists plus optional paging info decoded from JSON.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchlistWrapperDto(
    val watchlists: List<PlaylistVideoDto> = emptyList(),
    val pagingInfo: PagingInfo? = null
)
