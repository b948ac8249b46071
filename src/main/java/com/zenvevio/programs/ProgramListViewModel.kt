/*
 * Holds the paged program list for one tab in a StateFlow and starts each page load through
 * ProgramPageLoader. The tab position and category come from saved state: tab 0 loads with no
 * category, and other tabs load with postCategory. The initial state is already LOADING_PAGE, so
 * loadPrograms applies its guard only after a page exists.
 */
package com.zenvevio.programs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import programs.ui.LoadingState
import programs.ui.ProgramPageLoader
import programs.ui.ProgramViewState
import app.coroutines.TaggedHandler

class ProgramListViewModel(savedStateHandle: SavedStateHandle, val repository: TaggedHandler) :
    ViewModel() {
    val mutableState =
        MutableStateFlow(ProgramViewState(mutableListOf(), null, 0, 0, LoadingState.LOADING_PAGE, null))
    val state: StateFlow<ProgramViewState> = mutableState

    var postCategory = ""
    val tabPosition: Int

    init {
        // Missing keys default to tab 0 and an empty category.
        tabPosition = savedStateHandle["KEY_TAB_POSITION"] ?: 0
        postCategory = savedStateHandle["KEY_POST_CATEGORY"] ?: ""
        if (tabPosition == 0) {
            loadPrograms(null)
        } else {
            loadPrograms(postCategory)
        }
    }

    fun loadPrograms(postCategory: String?) {
        // A null or zero size means nothing has loaded yet, so the first load bypasses both the
        // guard and the flag update.
        val loadedCount = mutableState.value.size
        // Once a page is loaded, a further page only starts when no load is running
        if (loadedCount != null && loadedCount > 0) {
            if (mutableState.value.isLoading == LoadingState.LOADING_PAGE) {
                return
            }
            mutableState.value = mutableState.value.copy(isLoading = LoadingState.LOADING_PAGE)
        }
        viewModelScope.launch {
            // The loader is given this view model and the category, which is null for tab 0.
            ProgramPageLoader(this@ProgramListViewModel, postCategory).load()
        }
    }
}
