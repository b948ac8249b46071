package searchmodels

import com.airbnb.epoxy.EpoxyController
import com.zenvevio.data.SearchResults
import search.suggestion.SearchResultViewModel

/** Adds a search suggestion row, set up by [init], to the controller's models. */
fun EpoxyController.searchSuggestionItem(init: SearchResultViewModel.() -> Unit) {
    SearchResultViewModel().apply(init).addTo(this)
}

/** The row's suggestion setter and getter, as the generated model has them. */
fun SearchResultViewModel.searchSuggestion(searchSuggestion: SearchResults): SearchResultViewModel = apply {
    this.searchSuggestion = searchSuggestion
}

fun SearchResultViewModel.searchSuggestion(): SearchResults = searchSuggestion
