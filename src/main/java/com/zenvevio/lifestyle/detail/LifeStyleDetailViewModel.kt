package com.zenvevio.lifestyle.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import detailui.LifeStyleDetailLoading
import detailui.LifeStyleDetailState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import playback.PlaybackSession
import quiz.QuizRepository
import tracking.EventTracker

class LifeStyleDetailViewModel(
    private val contentRepository: io.sentry.zzdd,
    private val quizRepository: QuizRepository,
    private val trackEvent: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    var playbackSession: PlaybackSession? = null

    private val _state = MutableStateFlow<LifeStyleDetailState>(LifeStyleDetailLoading)
    val state: StateFlow<LifeStyleDetailState> = _state
    /**
     * Starts with a null URL and an empty list until a stream is supplied.
     */
    private val _stream = MutableStateFlow(PlaybackStreamUrlDto(null, ArrayList()))
    val stream: StateFlow<PlaybackStreamUrlDto> = _stream
    /**
     * Read from the saved-state key "postId". It is null when the key is absent.
     */
    val postId: String? = savedStateHandle.get<String>("postId")

    init {
        // Nothing is launched for a null or blank id.
        if (postId != null && !postId.isBlank()) {
            viewModelScope.launch {
            }
        }
    }

    fun updateState(reducer: (LifeStyleDetailState) -> LifeStyleDetailState) {
        // The reducer receives the current state, and its result replaces that state whole.
        _state.value = reducer(_state.value)
    }
}
