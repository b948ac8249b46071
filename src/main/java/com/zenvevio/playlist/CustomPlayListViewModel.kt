/*
 * Holds the custom playlists screen's state in five MutableStateFlows, each also exposed
 * read-only, and starts loading the member's playlists as soon as the model is built. Create,
 * rename and delete each raise the shared loading flag on the calling thread and then run a
 * coroutine-level helper in viewModelScope, so that work is cancelled together with the model.
 * Loaders, helpers and collectors reach the state through alias properties, and several of those
 * aliases return the same flow.
 */
package com.zenvevio.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import com.zenvevio.data.CreateWatchlistViewState
import com.zenvevio.data.ModifyWatchlistViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.PlaylistLoader
import app.data.VideoDataSource
import app.data.VideoUseCases
import app.data.WatchlistUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playlist.CustomPlaylistViewState
import playlist.PlaylistLoader as PlaylistsLoader
import playlist.LastSeenLoader
import playlist.createWatchlistCoroutine
import playlist.deletePlaylistCoroutine
import playlist.editPlaylist as editPlaylistJob
import com.zenvevio.data.PlaylistResult
import tracking.IterableTracker

@HiltViewModel
class CustomPlayListViewModel @Inject constructor(
    val watchlistUseCase: WatchlistUseCase,
    val videoDataSource: VideoDataSource,
    val playlistLoader: PlaylistLoader,
    val videoUseCases: VideoUseCases,
    val credentialsManager: CredentialsManager,
    val analytics: IterableTracker,
) : ViewModel() {

    val viewState = MutableStateFlow(CustomPlaylistViewState())
    val viewStateFlow: StateFlow<CustomPlaylistViewState> = viewState

    val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState

    val createWatchlistState = MutableStateFlow(CreateWatchlistViewState())
    val createWatchlistStateFlow: StateFlow<CreateWatchlistViewState> = createWatchlistState

    val modifyWatchlistState = MutableStateFlow(ModifyWatchlistViewState())
    val modifyWatchlistStateFlow: StateFlow<ModifyWatchlistViewState> = modifyWatchlistState

    val modifyPlaylistState = MutableStateFlow(ModifyWatchlistViewState())
    val modifyPlaylistStateFlow: StateFlow<ModifyWatchlistViewState> = modifyPlaylistState

    init {
        viewModelScope.launch {
            // The loader receives the launching coroutine's scope as well as this model, so any
            // work it starts in that scope belongs to viewModelScope.
            PlaylistsLoader(this@CustomPlayListViewModel).run(this)
        }
    }

    // The new state is computed once from the current value and then swapped in.
    fun updateState(transform: (CustomPlaylistViewState) -> CustomPlaylistViewState) {
        val newState = transform(viewState.value)
        viewState.update { newState }
    }

    // Members the list's loaders, operations and collectors use.

    val state: MutableStateFlow<CustomPlaylistViewState> get() = viewState
    /**
     * isLoading, isCreating and errorFlag all return loadingState, so a write through any one of
     * them is seen through the other two and through loadingStateFlow.
     */
    val isLoading: MutableStateFlow<Boolean> get() = loadingState
    val isCreating: MutableStateFlow<Boolean> get() = loadingState
    val errorFlag: MutableStateFlow<Boolean> get() = loadingState

    /** Renaming a playlist: its result. */
    val editState: MutableStateFlow<ModifyWatchlistViewState> get() = modifyWatchlistState
    /**
     * editState and modifyClassType both return modifyWatchlistState, while createClassType
     * returns the separate modifyPlaylistState.
     */
    val modifyClassType: MutableStateFlow<ModifyWatchlistViewState> get() = modifyWatchlistState

    /** Deleting a playlist: its result. */
    val createClassType: MutableStateFlow<ModifyWatchlistViewState> get() = modifyPlaylistState

    /** Creates a playlist named [name]. */
    fun createPlaylist(name: String?) {
        // The flag is set before the launch so a collector of loadingStateFlow sees true at once;
        // nothing in this class sets it back to false, here or in rename and delete.
        loadingState.value = true
        viewModelScope.launch { createWatchlistCoroutine(name) }
    }

    /** Renames [playlist] to [name]. */
    fun renamePlaylist(playlist: PlaylistResult, name: String) {
        loadingState.value = true
        viewModelScope.launch { editPlaylistJob(playlist, name) }
    }

    fun deletePlaylist(playlist: PlaylistResult) {
        loadingState.value = true
        viewModelScope.launch { deletePlaylistCoroutine(playlist) }
    }

    /** The next page of the member's playlists, after the cursor of the last one. */
    fun loadNextPage() {
        // Runs the same LastSeenLoader that the controller starts when its loader row binds;
        // unlike the other operations, it raises no loading flag.
        viewModelScope.launch { LastSeenLoader(this@CustomPlayListViewModel).run() }
    }
}
