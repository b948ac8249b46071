package com.zenvevio.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.coroutines.TaggedHandler
import app.search.model.SearchResult2
import app.search.SearchQueryCollector

class SearchViewModel(
    val dispatcher: CoroutineDispatcher,
    val repository: TaggedHandler
) : ViewModel() {

    val searchState: MutableStateFlow<SearchResult2>
    val state: StateFlow<SearchResult2>

    // Current query text paired with the requested page index
    val queryState: MutableStateFlow<Pair<String, Int>>

    init {
        searchState = MutableStateFlow(SearchResult2())
        state = searchState

        queryState = MutableStateFlow(Pair("", 0))

        // The collector starts before reset(), so the query state ends at page -1 rather than the
        // 0 set above.
        viewModelScope.launch { SearchQueryCollector(this@SearchViewModel).collect() }
        reset()
    }

    fun reset() {
        searchState.value = SearchResult2()
        // With -1 here, the first nextPage() call yields page 0.
        queryState.value = Pair("", -1)
    }

    /**
     * Keeps the query text and advances the page by one, so ("abc", 2) becomes ("abc", 3).
     */
    fun nextPage() {
        val currentState = queryState.value
        queryState.value = Pair(
            currentState.first,
            currentState.second + 1
        )
    }

    /** The search field's text: its first page of results is searched (nothing for blank text). */
    fun setSearchQuery(query: String) {
        queryState.value = Pair(query, 0)
    }

    /** The clear button: no query and no results. */
    fun clearSearchQuery() {
        reset()
    }

    /** "Retry" after a failed search: the same query and page are searched again. */
    fun refresh() {
        viewModelScope.launch { SearchQueryCollector(this@SearchViewModel).search(queryState.value) }
    }
}
