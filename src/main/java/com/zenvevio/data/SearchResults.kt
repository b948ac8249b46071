/*
 * Holds one search hit; every field except id may be null, and content is unavailable by default.
 */
package com.zenvevio.data

data class SearchResults(
    val id: Long,
    val image: String? = null,
    val title: String? = null,
    val category: String? = null,
    val url: String? = null,
    val isContentAvailable: Boolean = false
)
