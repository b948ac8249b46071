/*
 * Holds the lifestyle detail page's state and its playback stream url as state flows. It reads the
 * post id from the saved-state arguments and starts loading the post when created, but only when
 * that id is present and not blank. setState replaces the state with a reducer's result.
 */
package com.zenvevio.lifestyle.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import app.coroutines.TaggedHandler
import app.data.VideoSource
import app.ui.lambdas.ContentVisible as LifeStyleDetailLoading
import app.ui.lambdas.LifeStyleDetailViewState as LifeStyleDetailState
import app.ui.lambdas.loadPostDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LifeStyleDetailViewModel(
    val handler: io.sentry.zzdd,
    val taggedHandler: TaggedHandler,
    val repository: VideoSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    var playbackItem: Any? = null

    /**
     * The state starts as the loading value until loadPostDetail replaces it.
     */
    private val _state = MutableStateFlow<LifeStyleDetailState>(LifeStyleDetailLoading)
    val state: MutableStateFlow<LifeStyleDetailState> = _state
    /**
     * The stream starts with a null url and an empty list.
     */
    val playbackStreamUrl = MutableStateFlow(PlaybackStreamUrlDto(null, ArrayList()))
    val stream: StateFlow<PlaybackStreamUrlDto> = playbackStreamUrl
    /**
     * Null when the arguments carry no "postId"; the fragment also uses it to build the comments
     * url.
     */
    val postId: String? = savedStateHandle.get<String>("postId")

    init {
        // A missing or blank id skips loading, so the state stays at its initial value.
        if (postId != null && !postId.isBlank()) {
            viewModelScope.launch {
                loadPostDetail(postId)
            }
        }
    }

    fun setState(reducer: (LifeStyleDetailState) -> LifeStyleDetailState) {
        // The reducer receives the current value, and its result is the new state that collectors
        // see.
        _state.value = reducer(_state.value)
    }
}
