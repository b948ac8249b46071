/*
 * View state with an optional error, create status, and watchlist id defaulting to 0.
 */
package com.zenvevio.data

data class CreateWatchlistViewState(
    val error: String? = null,
    val loading: CreatePlaylistsState = CreatePlaylistsState.INITIAL,
    val watchListId: Long? = 0
)
