/*
 * Holds the section detail state in a StateFlow whose first value is an initial-page load with no
 * title, no videos and initial pagination. It reads the section name and external id from the
 * saved state handle, and uses an empty string when a key is absent. The first page load starts on
 * creation. Each call to loadNextPage launches loadPage in viewModelScope, so that work is
 * cancelled when the view model is cleared.
 */
package com.zenvevio.sectiondetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.Pagination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.data.PlaylistSectionSource as ContentMarker
import sectiondetail.ui.loadNextPage as loadPage
import explore.LoadingState as LoadingType
import sectiondetail.ui.SectionDetailViewState

class SectionDetailViewModel constructor(
    val repository: ContentMarker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val mutableState = MutableStateFlow(
        SectionDetailViewState(
            LoadingType.INITIAL_PAGE, null, emptyList(), Pagination.initial, null, null
        )
    )
    val state: StateFlow<SectionDetailViewState> = mutableState

    val sectionName: String = savedStateHandle["sectionName"] ?: ""
    val sectionExId: String = savedStateHandle["sectionExId"] ?: ""

    init {
        loadNextPage()
    }

    fun loadNextPage() {
        viewModelScope.launch { loadPage() }
    }
}
