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
import tracking.IterableTracker

/**
 * Holds the custom playlist list for CustomPlaylistFragment, which renders each emitted state
 * through CustomPlaylistController.
 */
@HiltViewModel
class CustomPlayListViewModel @Inject constructor(
    private val playlistApi: WatchlistUseCase,
    private val watchlistStore: VideoDataSource,
    private val playlistStore: PlaylistLoader,
    private val watchlistApi: VideoUseCases,
    private val userSession: CredentialsManager,
    private val iterableApi: IterableTracker,
) : ViewModel() {

    /**
     * The mutable state stays private, and observers only get the read-only viewStateFlow.
     */
    private val viewState = MutableStateFlow(CustomPlaylistViewState())
    val viewStateFlow: StateFlow<CustomPlaylistViewState> = viewState

    /**
     * This is left public and mutable because CustomPlaylistFragment sets it to true directly on a
     * refresh event and on every playlist dialog callback.
     */
    val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState

    val createWatchlistState = MutableStateFlow(CreateWatchlistViewState())
    val createWatchlistStateFlow: StateFlow<CreateWatchlistViewState> = createWatchlistState

    /**
     * These two flows share a type but are separate, so a result on one does not reset the other.
     */
    val modifyWatchlistState = MutableStateFlow(ModifyWatchlistViewState())
    val modifyWatchlistStateFlow: StateFlow<ModifyWatchlistViewState> = modifyWatchlistState

    val modifyPlaylistState = MutableStateFlow(ModifyWatchlistViewState())
    val modifyPlaylistStateFlow: StateFlow<ModifyWatchlistViewState> = modifyPlaylistState

    init {
        viewModelScope.launch {
        }
    }

    // The new state is computed once from the current value and then swapped in.
    private fun updateState(transform: (CustomPlaylistViewState) -> CustomPlaylistViewState) {
        val newState = transform(viewState.value)
        viewState.update { newState }
    }

}
