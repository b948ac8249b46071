/*
 * Rebuilds the search list from each state: a centred header comes first, then one suggestion row
 * per search result.
 */
package com.zenvevio.options

import com.airbnb.epoxy.TypedEpoxyController
import options.ui.OptionsViewState as SearchState

import headermodels.headerView

import searchmodels.searchSuggestionItem
import searchmodels.searchSuggestion

class SearchController(
    private val adapterCallbacks: SearchAdapterCallbacks
) : TypedEpoxyController<SearchState>() {
    override fun buildModels(data: SearchState?) {
        // A null state builds nothing, not even the header.
        data?.let { addSearchResults(it) }
    }

    private fun addSearchResults(searchState: SearchState?) {
        headerView {
            id("LifestyleSearchResultsHeader")
            titleText(searchState?.title)
            titleAlignment = android.view.View.TEXT_ALIGNMENT_CENTER
            titleStartMargin(2131165448)
            titleEndMargin(2131165448)
            titleTopMargin(2131165409)
            titleStyle(2132017756)
            titleBackgroundColor(android.R.attr.colorBackground)
            titleColor(2130968879)
        }
        searchState?.searchResult?.forEach { searchResults ->
            searchSuggestionItem {
                id(searchResults.id)
                searchSuggestion(searchResults)
                clickListener {
                    // The suggestion is read from the clicked model and passed to the callback.
                    model, _, _, _ ->
                    adapterCallbacks.onSearchResultClicked(model.searchSuggestion()
                    )
                }
            }
        }
    }
}
