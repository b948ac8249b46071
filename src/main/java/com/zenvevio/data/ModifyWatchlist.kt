/*
 * Describes one watchlist change: watchlistId and operation are required; the rest default to
 * null.
 */
package com.zenvevio.data

data class ModifyWatchlist(
        val watchlistId: Long,
        val ownerId: String? = null,
        val name: String? = null,
        val operation: Operation,
        val videoId: String? = null
)
