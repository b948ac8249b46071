/*
 * Holds the options screen's immutable render state, and its defaults describe an idle screen with
 * no title, error or results.
 */
package options.ui

import com.zenvevio.data.SearchResults

data class OptionsViewState(
    val title: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val searchResult: List<SearchResults> = emptyList(),
    val isEmptyPageVisible: Boolean = false,
)
