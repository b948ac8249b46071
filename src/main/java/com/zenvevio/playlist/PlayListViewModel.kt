/*
 * Backs the screen for a single playlist. The playlist arrives through the saved-state argument,
 * its first page is requested at construction, and the screen state, loading flag and three
 * operation results live in StateFlows with read-only views. Removing a video edits the list in
 * memory and then runs a notifier with the videos that remain. Deleting, renaming, removing and
 * saving to the library are suspend wrappers over coroutine-level helpers that the caller runs in
 * its own scope, and one-shot signals travel through two SharedFlows and a conflated Channel.
 */
package com.zenvevio.playlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.ModifyWatchlistViewState
import com.zenvevio.data.Playlist
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.PlaylistFetcher
import app.data.PlaylistLoader
import app.data.PlaylistDataSource as PlaylistSource
import app.data.VideoDataSource
import app.data.VideoUseCases
import io.sentry.zzdd
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import app.ui.util.JsonSupport
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playlist.PlayListViewState
import playlist.emptyPlaylistNotifier
import playlist.deletePlaylistCoroutine
import playlist.editPlaylistCoroutine
import playlist.favouriteStatusLoader
import playlist.removeVideoFromPlaylist as removeVideoJob
import com.zenvevio.data.PlaylistResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import playlist.playlistPageLoader

@HiltViewModel
class PlayListViewModel @Inject constructor(
    val playlistApi: PlaylistLoader,
    playlistRepository: zzdd,
    val watchlistStore: VideoUseCases,
    val videoStore: PlaylistSource,
    val savedPlaylistStore: VideoDataSource,
    savedStateHandle: SavedStateHandle,
    val userSession: VideoUseCases,
) : ViewModel() {
    val playlistRepository: zzdd = playlistRepository

    val viewState = MutableStateFlow(PlayListViewState())
    val viewStateFlow: StateFlow<PlayListViewState> = viewState

    /**
     * With no replay or buffer, a value emitted while nothing collects is dropped, and emit waits
     * for any collectors that are present; eventChannel below behaves the same way.
     */
    val pageChannel = MutableSharedFlow<Boolean>()
    val pageFlow: SharedFlow<Boolean> = pageChannel.asSharedFlow()

    val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState

    val modifyWatchlistState = MutableStateFlow(ModifyWatchlistViewState())
    val modifyWatchlistStateFlow: StateFlow<ModifyWatchlistViewState> = modifyWatchlistState

    val modifyPlaylistState = MutableStateFlow(ModifyWatchlistViewState())
    val modifyPlaylistStateFlow: StateFlow<ModifyWatchlistViewState> = modifyPlaylistState


    val deleteVideoState = MutableStateFlow(ModifyWatchlistViewState())
    val deleteVideoStateFlow: StateFlow<ModifyWatchlistViewState> = deleteVideoState

    val eventChannel = MutableSharedFlow<String>()
    val eventFlow: SharedFlow<String> = eventChannel.asSharedFlow()

    // The playlist argument arrives URL-encoded as JSON; unparsable JSON leaves it null
    val playlist: Playlist? = savedStateHandle.get<String>("playlist")
        ?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
        ?.let {
            try {
                JsonSupport.adapter(Playlist::class.java).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * This block runs after playlist is initialised because it is declared below it; moving it
     * above that property would make loadVideos see null and skip the load.
     */
    init {
        loadVideos(page = 1)
    }

    fun loadVideos(page: Int, sortOption: String? = null) {
        // Pages are fetched only when the parsed playlist reports records. A missing or unparsable
        // argument leaves playlist null and takes the else branch, which only swaps in a copy of
        // the current state. A null sortOption is passed as "".
        if (playlist?.hasRecords == true) {
            viewModelScope.launch {
                playlistPageLoader(page, sortOption.orEmpty())
            }
        } else {
            updateState {
                it.copy()
            }
        }
    }

    fun getPlaylistResult() = viewState.value.playlistResult

    fun removeVideo(videoId: Int) {
        // Only the first video whose id converts to videoId is removed: with ids 5, 7, 7,
        // removeVideo(7) leaves 5, 7. If nothing matches, the unchanged list is still written back
        // and the notifier still runs.
        val modifiedList = viewState.value.videoList.toMutableList()
        modifiedList.find {
            it.id.toInt() == videoId
        }?.let {
            modifiedList.remove(it)
        }

        updateState {
            it.copy(
                videoList = modifiedList
            )
        }

        viewModelScope.launch {
            emptyPlaylistNotifier(modifiedList)
        }
    }

    fun resetState() {
        // Returns all three operation results to their defaults, so collectors next see the
        // initial state.
        deleteVideoState.value = ModifyWatchlistViewState()
        modifyWatchlistState.value = ModifyWatchlistViewState()
        modifyPlaylistState.value = ModifyWatchlistViewState()
    }

    // The new state is computed once from the current value and then swapped in.
    fun updateState(transform: (PlayListViewState) -> PlayListViewState) {
        val newState = transform(viewState.value)
        viewState.update { newState }
    }

    // Members the screen's loaders, collectors and controller use.

    val state: MutableStateFlow<PlayListViewState> get() = viewState
    val playlistState: MutableStateFlow<PlayListViewState> get() = viewState
    val playlistData: StateFlow<PlayListViewState> get() = viewStateFlow
    val loading: MutableStateFlow<Boolean> get() = loadingState
    val watchlistStatus: StateFlow<Boolean> get() = loadingStateFlow
    /**
     * Returns userSession, not watchlistStore, although both are injected as VideoUseCases.
     */
    val videoUseCases: VideoUseCases get() = userSession
    /**
     * The JVM name is changed because this getter would otherwise clash with getPlaylistResult()
     * above, which has the same signature.
     */
    @get:JvmName("currentPlaylistResult")
    val playlistResult: PlaylistResult? get() = viewState.value.playlistResult

    /** Removing a video from the playlist: its result. */
    val operationState: StateFlow<ModifyWatchlistViewState> get() = deleteVideoStateFlow

    /** Deleting the playlist: its result. */
    val modifyWatchlistViewState: MutableStateFlow<ModifyWatchlistViewState> get() = modifyWatchlistState
    val errorState: StateFlow<ModifyWatchlistViewState> get() = modifyWatchlistStateFlow

    /** Renaming the playlist: its result. */
    val editWatchlistViewState: MutableStateFlow<ModifyWatchlistViewState> get() = modifyPlaylistState
    val playlistFlow: StateFlow<ModifyWatchlistViewState> get() = modifyPlaylistStateFlow

    /** True once a shared playlist is saved to the member's library (the screen then closes), false if not. */
    val refreshChannel = Channel<Boolean>(Channel.CONFLATED)
    /**
     * CONFLATED keeps only the latest unread value, and receiveAsFlow delivers each value once, to
     * a single collector.
     */
    val loadMoreState: Flow<Boolean> get() = refreshChannel.receiveAsFlow()

    /**
     * lastSeen is passed in the sortOption position of loadVideos.
     */
    fun loadPage(page: Int, lastSeen: String?) = loadVideos(page, lastSeen)

    fun resetOperation() = resetState()

    suspend fun deletePlaylist(playlistResult: PlaylistResult) = deletePlaylistCoroutine(playlistResult)

    suspend fun removeVideoFromPlaylist(playlistResult: PlaylistResult) = removeVideoJob(playlistResult)

    suspend fun editPlaylist(playlistResult: PlaylistResult, title: String?) =
        editPlaylistCoroutine(playlistResult, title.orEmpty())

    suspend fun addToLibrary() = favouriteStatusLoader()
}
