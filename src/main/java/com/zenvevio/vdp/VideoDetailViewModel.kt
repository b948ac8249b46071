/*
 * Holds the state of the video detail page, using the type, videoId and tags read from the
 * SavedStateHandle at creation. loadVideo then takes the VOD path (detail refresh, stream URL,
 * playlists) or the live/other path. The page state lives in uiState, a MutableStateFlow of
 * VDPViewState that is changed only by copy(). One-off signals go through unbuffered channels
 * exposed as flows, so each element reaches a single collector. scheduleTimer and startCountdown
 * share timerJob, so starting either one cancels whichever ran before, and onCleared cancels it.
 */
package com.zenvevio.vdp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import app.profile.model.PlaylistType2 as PlaylistType
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import io.sentry.hints.zze
import io.sentry.zzdd
import com.iterable.iterableapi.IterableApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem
import app.result.Error
import retrofit2.HttpException
import app.tagged.TaggedHolder
import app.coroutines.TaggedHandler
import app.data.VideoDataSource
import app.data.VideoPlaybackUseCase
import app.data.VideoSource
import app.data.VideoUseCases
import app.data.WatchlistUseCase
import video.detail.*
import videodetail.PlaybackErrorMessage
import video.detail.VDPViewState
import java.util.concurrent.TimeUnit

class VideoDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val tracker: TaggedHandler,
    val videoUseCase: VideoDataSource,
    val playlistUseCase: VideoUseCases,
    val sentryHint: zze,
    val sentryScope: zzdd,
    val commentUseCase: VideoDataSource,
    val likeUseCase: VideoDataSource,
    val paginationUseCase: VideoPlaybackUseCase,
    val favoriteUseCase: WatchlistUseCase,
    val analyticsTracker: TaggedHandler,
    val watchUseCase: VideoUseCases,
    streamRepository: zzdd,
    val shareUseCase: VideoUseCases,
    val dispatcherScope: zzdd,
    val stringProvider: TaggedHolder,
    resourceProvider: VideoSource,
    val reportUseCase: VideoUseCases,
    val progressUseCase: VideoDataSource,
    val iterableApi: IterableApi,
    val authStore: CredentialsManager
) : ViewModel() {
    /**
     * Constructor parameters without val are kept here so later calls, such as
     * getPlaybackStreamUrl in loadVideo, can reach them.
     */
    val streamRepository = streamRepository
    val resourceProvider = resourceProvider

    var timerJob: Job? = null
    /**
     * Starts empty and not loading; the pagination starts at Pagination.initial, the same value
     * resetPlaylists restores.
     */
    val uiState =
        MutableStateFlow(
            VDPViewState(
                isLoading = false,
                error = null,
                video = null,
                videoFilters = emptyList(),
                comments = emptyList(),
                userPlaylists = emptyList(),
                props = emptyList(),
                downloadProgress = 0,
                chromecastProgress = 0,
                userPlaylistsPagination = Pagination.initial
            )
        )
    /**
     * This is the same MutableStateFlow object as uiState, not a snapshot, so it always shows the
     * latest state.
     */
    val uiStateCopy = uiState



    val eventChannel = Channel<Any>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Has no HLS URL and no subtitles until the VOD branch of loadVideo stores the fetched value.
     */
    val playbackStreamUrl: MutableStateFlow<PlaybackStreamUrlDto> =
        MutableStateFlow(
            PlaybackStreamUrlDto(
                hlsUrl = null,
                subtitles = mutableListOf()
            )
        )
    val playbackStreamUrlState = playbackStreamUrl

    var mediaItem: MediaItem? = null
    var playlist: PlaylistResult? = null

    /**
     * Assigned once in init from the saved "type" entry, or 0 when it is absent.
     */
    val type : Int
    private val progressChannel = Channel<Any>()
    var videoId : String = ""
    var tags: String? = ""
    /**
     * Emits the ProgressEvent.SEND_EVENT ticks that scheduleTimer sends into progressChannel.
     */
    val likeStatus = progressChannel.receiveAsFlow()

        val likeChannel = Channel<VideoDownloadState>()
    val videoDownloadState = likeChannel.receiveAsFlow()

    val commentChannel = Channel<Any>()
    val comments = commentChannel.receiveAsFlow()

    val shareChannel = Channel<Any>()
    val shares = shareChannel.receiveAsFlow()

    init {

        // These must be set before loadVideo, which reads all three; missing keys give 0 and empty
        // strings.
        type = savedStateHandle.get<Int>("type") ?: 0
        videoId = savedStateHandle.get<String>("videoId") ?: ""
        tags = savedStateHandle.get<String>("tags") ?: ""

        loadVideo()

    }

    /**
     * Stops any pending countdown or heartbeat timer.
     */
    override fun onCleared() {
        timerJob?.cancel()
    }

    fun loadFavorites() {
        // Show a placeholder favourites playlist until the real playlists are loaded
        if (uiState.value.userPlaylists.isEmpty()) {
            uiState.update {
                it.copy(
                    userPlaylists = listOf(
                        PlaylistResult(
                            playListType = PlaylistType.FAVORITE,
                            title = "Favorites",
                            customPlaylistId = 0L
                        )
                    )
                )
            }
        }
        // Runs even after the placeholder is shown, so the loaded playlists can replace it.
        viewModelScope.launch {
            loadPlaylists(this@VideoDetailViewModel)
        }
    }


    /**
     * Zero when no video is loaded or the video has no watch progress.
     */
    val currentWatchProgress: Long get() {
        return uiState.value.video?.watchProgress?.toLong() ?: 0
    }

    fun loadVideo() {
        if (type == VideoType.VOD.value) {
            // A non-numeric videoId such as "abc" gives a null id. Tags "a, b" become [a, b], and
            // empty tags become a list holding one empty string.
            val id = videoId.toIntOrNull()
            val tagList = tags?.split(",")?.map { it.trim() }
            // The detail refresh and the stream URL fetch are separate coroutines, so neither
            // waits for the other and they may finish in either order.
            viewModelScope.launch {
                VideoDetailRefreshTask(id, tagList)
            }
            viewModelScope.launch {
                playbackStreamUrl.value = streamRepository.getPlaybackStreamUrl(videoId)
            }
            loadFavorites()
        } else {
            // isLive is true only when type equals VideoType.LIVE.value.
            loadVideoDetail(videoId.toIntOrNull(), type == VideoType.LIVE.value)
        }
    }

    fun loadVideoDetail(id: Int?, isLive: Boolean) {
        viewModelScope.launch {
            LiveStatusUpdateTask(id, isLive)
        }
    }

    fun trackProgress(position: Long, nature: String) {
        viewModelScope.launch {
            playbackHeartbeatTask(this@VideoDetailViewModel, nature, position)
        }
    }

    /**
     * Once the list is empty, the next loadFavorites shows the placeholder again.
     */
    fun resetPlaylists() {
        uiState.update {
            it.copy(userPlaylists = emptyList(), userPlaylistsPagination = Pagination.initial)
        }
    }

    fun applyError(
        error: Error
    ) {
        // A 500 response or any non-HTTP throwable gets the default PlaybackError().
        val exception = error.throwable as? HttpException
        if (exception != null) {
            // 409 Conflict comes with a message that is shown to the user
            if (exception.code() == 409) {
                uiState.value = uiState.value.copy(error = PlaybackError(error.message, true))
            } else {
                uiState.value = uiState.value.copy(error = PlaybackError())
            }

        } else {
            uiState.value = uiState.value.copy(error = PlaybackError())
        }
    }

    private fun startCountdown(seconds: Int) {
        // Cancelling first keeps one timer at a time; for example, seconds = 30 waits 30000 ms and
        // then reloads through loadVideo.
        timerJob?.cancel()
        val delayMillis = TimeUnit.SECONDS.toMillis(seconds.toLong())
        val onFinished = { loadVideo() }
        timerJob = viewModelScope.launch {
            delay(delayMillis)
            onFinished()
        }
    }

    private fun showErrorMessage(message: String) {
        uiState.update {
            it.copy(isLoading = false, error = PlaybackErrorMessage(message))
        }
    }

    /** Fetches the stream URL of the loaded class; the page's player takes it from playbackStreamUrlState. */
    suspend fun playVideo() = loadPlaybackUrl(this)

    /**
     * Asks the page for the next progress heartbeat after [seconds] (the interval the heartbeat server gave), and
     * again every [seconds] until a newer call or a stop replaces it.
     */
    fun scheduleTimer(seconds: Int) {
        // Replacing timerJob also stops a countdown started by startCountdown.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            periodicTask(this, TimeUnit.SECONDS.toMillis(seconds.toLong())) {
                // trySend never suspends, so on this unbuffered channel a tick is dropped when no
                // collector is waiting.
                progressChannel.trySend(ProgressEvent.SEND_EVENT)
            }
        }
    }

    /** Shows [message] once on the page (a snackbar). */
    fun setMessage(message: String) {
        uiState.update { it.copy(event = ShowSnackbar(message)) }
    }
}
