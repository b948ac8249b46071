/*
 * Groups search hits with a flag for showing an empty page, which is off by default.
 */
package com.zenvevio.data

data class SearchSuggestions(
    val suggestions: List<SearchResults>,
    val isEmptyPageVisible: Boolean = false
)
