/*
 * Holds watch history state in a StateFlow and pages through it. loadHistoryPage marks the state
 * LOADING_PAGE, then launches loadHistoryCoroutine in the view model scope with this view model,
 * the cursor and PAGE_SIZE.
 */
package com.zenvevio.profile.watchhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import history.HistoryLoadingState
import app.profile.history.loadHistoryCoroutine
import app.profile.history.WatchHistoryViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.coroutines.TaggedHandler

class WatchHistoryViewModel(val repository: TaggedHandler) : ViewModel() {
    val mutableState =
        MutableStateFlow(WatchHistoryViewState(true, null, emptyList(), false, 0, null, emptyList()))
    val state: StateFlow<WatchHistoryViewState> = mutableState

    init {
        // The first page is requested with an empty cursor as soon as the view model exists.
        loadHistoryPage()
    }

    fun loadHistoryPage(lastSeen: String = "") {
        // A call while a page is loading is ignored, which stops repeated loader visibility events
        // from starting duplicate loads.
        if (mutableState.value.loading == HistoryLoadingState.LOADING_PAGE) {
            return
        }

        // The flag is set before the launch, so a second call that arrives before the coroutine
        // runs is already rejected.
        mutableState.value = mutableState.value.copy(loading = HistoryLoadingState.LOADING_PAGE)
        viewModelScope.launch {
            loadHistoryCoroutine(this@WatchHistoryViewModel, lastSeen, PAGE_SIZE)
        }
    }

    companion object {
        /** Classes per page of the history. */
        const val PAGE_SIZE = 10
    }
}
