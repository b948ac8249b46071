/*
 * Lists three watchlist modification states; the view state starts at INITIAL.
 */
package com.zenvevio.data

enum class ModifyWatchlistState {
    INITIAL,
    SUCCESS,
    ERROR
}
