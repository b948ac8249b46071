/*
 * Immutable search-screen state in which every property has a default, so SearchResult() means
 * empty, hidden and not loading.
 */
package com.zenvevio.data

data class SearchResult(
    val isError: Boolean = false,
    val isSuggestionVisible: Boolean = false,
    val isEmptyPageVisible: Boolean = false,
    val isSearchVisible: Boolean = false,
    val isClearButtonVisible: Boolean = false,
    val searchList: List<NutritionRecipe> = listOf(),
    val filterOptions: List<FilterOption> = listOf(),
    val isLoading: Boolean = false,
    val title: String? = null
)
