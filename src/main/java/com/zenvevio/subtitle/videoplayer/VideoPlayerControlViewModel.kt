package com.zenvevio.subtitle.videoplayer

import androidx.lifecycle.ViewModel
import app.player.state.LoadState
import app.player.state.PlayerViewState
import exodoris.ExoDorisPlayer as PlaybackEngine
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the player UI as one immutable PlayerViewState. Each mutator swaps in a copy through
 * update, so concurrent changes are retried rather than lost.
 */
class VideoPlayerControlViewModel(val player: PlaybackEngine) : ViewModel() {
    private val mutableState = MutableStateFlow(
        PlayerViewState(
            isVideoInit = LoadState.INITIAL,
            playbackUrlFetched = false,
            isFullScreen = false,
            isMuted = false,
            watchProgress = 0L,
            videoStartedAt = 0L,
            subtitles = emptyList()
        )
    )
    val state = mutableState

    fun hasQueue(): Boolean {
        // False until setQueue stores a non-empty list, because the initial state holds an empty
        // one.
        return mutableState.value!!.subtitles!!.isNotEmpty()
    }

    /**
     * Only ever sets playbackUrlFetched to true. Nothing in this class resets it.
     */
    fun showLoading() {
        mutableState.update {
            it.copy(
                playbackUrlFetched = true,
            )
        }
    }

    fun setSubtitleLanguages(queue: ArrayList<String> ) {
        mutableState.update {
            it.copy(
                subtitles = queue,
            )
        }
    }

    fun toggleMute() {
        mutableState.update {
            it.copy(
                isMuted = !it.isMuted,
            )
        }
    }

    fun setInitialised(isVideoInit: Boolean) {
        mutableState.update {
            // Only the not-initialised path stamps videoStartedAt with the current epoch millis.
            // Marking as initialised keeps the earlier stamp.
            if (!isVideoInit) {
                it.copy(
                    isVideoInit = LoadState.NOT_INITIALISED,
                    videoStartedAt = Date().time
                )
            } else {
                it.copy(isVideoInit = LoadState.INITIALISED)
            }
        }
    }

    /**
     * The position is stored as given, with no clamping against video length.
     */
    fun savePosition(position: Long) {
        mutableState.update {
            it.copy(
                watchProgress = position,
            )
        }
    }

    override fun onCleared() {
        player.play()
        player.reset()
    }

    fun toggleFullscreen() {
        mutableState.update {
            it.copy(
                isFullScreen = !it.isFullScreen,
            )
        }
    }

    /** Forgets the subtitle languages of the previous stream. */
    fun resetSubtitles() {
        mutableState.update { it.copy(subtitles = emptyList()) }
    }

    /** Marks the player as idle again (nothing started) after the page reset its controls. */
    fun setIdle(idle: Boolean) {
        if (idle) mutableState.update { it.copy(isVideoInit = LoadState.INITIAL) }
    }

    /** Whether the controls show the playing state: the player plays or is about to. */
    fun controlsState(): Boolean = player.exoPlayer.playWhenReady

    /** Pauses a playing player, or plays a paused one; a started player counts as initialised. */
    fun togglePlayback() {
        if (player.exoPlayer.playWhenReady) {
            setPaused(true)
        } else {
            setPaused(false)
        }
    }

    /** Pauses or plays the player; playing marks the video as initialised (started). */
    fun setPaused(paused: Boolean) {
        if (paused) {
            player.pause()
        } else {
            player.play()
            setInitialised(true)
        }
        mutableState.update { it.copy(playbackUrlFetched = true) }
    }
}
