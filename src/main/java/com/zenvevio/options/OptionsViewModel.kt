/*
 * Turns query text into screen states. Each query is debounced and repeats are dropped; a loading
 * state is shown, then flatMapLatest runs the search through zza and cancels a running search when
 * a newer query arrives. Each search result is turned into a state by stateOf.
 */
package com.zenvevio.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.sentry.zzdh
import app.result.ApiResult
import app.result.Success
import com.zenvevio.data.SearchSuggestions
import options.ui.OptionsViewState as SearchState

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class OptionsViewModel(private val savedStateHandle: zzdh) : ViewModel()
    {
        private val _state:
                MutableStateFlow<SearchState?> = MutableStateFlow<SearchState?>(SearchState())
        val state: StateFlow<SearchState?> = _state

        val queryStateFlow = MutableStateFlow("")

        init {
            viewModelScope.launch {
                // Only a value left unchanged for 300 ms passes: typing "a" then "ab" quickly
                // searches only "ab". The initial empty query is searched too.
                queryStateFlow.debounce(300)
                    .distinctUntilChanged()
                    .onEach {
                        _state.value = SearchState(isLoading = true)
                    }
                    .flatMapLatest {
                        savedStateHandle.zza(it)
                            .map {
                                stateOf(it)
                            }
                            .onStart {
                                // The loading state is emitted before the search emits any result.
                                emit(SearchState(isLoading = true))
                            }
                    }
                    .collect {
                        _state.value = it
                    }
            }
        }

        // Read by app.nutrition.ViewModelJob's searchOptions: the state it marks as loading and the
        // handler that runs the search.
        internal val mutableState: MutableStateFlow<SearchState?> get() = _state
        internal val repository: zzdh get() = savedStateHandle

        /** A search's answer as the screen's state: the suggestions found (the empty page when none), or its error. */
        private fun stateOf(result: ApiResult<Any?>): SearchState =
            if (result is Success) {
                val found = result.data as SearchSuggestions
                SearchState(searchResult = found.suggestions, isEmptyPageVisible = found.isEmptyPageVisible)
            } else {
                // Any result that is not a Success becomes an error state carrying its message.
                SearchState(error = (result as app.result.Error).message)
            }
}
