package com.zenvevio.options

import com.airbnb.epoxy.TypedEpoxyController

import headermodels.headerView

import searchmodels.searchSuggestionItem

class SearchController(
    private val adapterCallbacks: SearchAdapterCallbacks
) : TypedEpoxyController<SearchState>() {
    override fun buildModels(data: SearchState?) {
        // A null state builds no models, not even the header.
        data?.let { addSearchResults(it) }
    }

    private fun addSearchResults(searchState: SearchState?) {
        headerView {
            id("LifestyleSearchResultsHeader")
            title(searchState?.title)
            center(true)
            iconRes(2131165448)
            rightIconRes(2131165448)
            rightIconCallback { _, _, _ ->

            }
            layout(2131165409)
            textStyle(2132017756)
            rightIconTint(android.R.attr.colorBackground)
            iconTint(2130968879)
        }
        // With null results, only the header is shown.
        searchState?.results?.forEach { searchResults ->
            searchSuggestionItem {
                // Each result's id becomes its model id, so ids need to differ across results.
                id(searchResults.id)
                searchSuggestion(searchResults)
                clickListener {
                    model, _, _, _ ->
                    adapterCallbacks.onSearchResultClicked(model.searchSuggestion()
                    )
                }
            }
        }
    }
}
