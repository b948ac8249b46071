/*
 * Loads lifestyle posts into a LifeStyleViewState flow. The tab position and category come from
 * SavedStateHandle, the first page loads on creation, and each loadPage call that gets past its
 * guard launches LoadPostsJob in viewModelScope.
 */
package com.zenvevio.lifestyle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.hilt.fragment.LifeStyleLoadState
import app.hilt.fragment.LifeStyleViewState
import app.hilt.fragment.LoadPostsJob
import app.coroutines.TaggedHandler as PostRepository

class LifeStyleViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: PostRepository,
) : ViewModel() {

    val _state = MutableStateFlow(LifeStyleViewState())
    val state: MutableStateFlow<LifeStyleViewState> = _state

    var category: String = ""
    val tabPosition: Int = savedStateHandle["KEY_TAB_POSITION"] ?: 0

    init {
        val category: String = savedStateHandle["KEY_POST_CATEGORY"] ?: ""
        this.category = category
        when {
            tabPosition == 0 -> loadPage()
            else -> loadPage(category)
        }
    }


    /**
     * Example: with size 0 or null, every call launches a job. With size 20, a call while
     * isLoading is LOADING_PAGE returns at once; otherwise it sets LOADING_PAGE first, so a second
     * call before that state changes is dropped.
     */
    fun loadPage(category: String? = null) {
        with(_state) {
            if ((value.size ?: 0) > 0) {
                if (value.isLoading == LifeStyleLoadState.LOADING_PAGE) return
                value = value.copy(isLoading = LifeStyleLoadState.LOADING_PAGE)
            }
        }
        viewModelScope.launch(block = LoadPostsJob(this, category))
    }

}
