/*
 * Carries the watchlist modification state for a view, defaulting to INITIAL.
 */
package com.zenvevio.data

data class ModifyWatchlistViewState (
        val loading: ModifyWatchlistState = ModifyWatchlistState.INITIAL
)
