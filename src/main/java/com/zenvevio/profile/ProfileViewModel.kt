package com.zenvevio.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.BridgeAction
import app.bridge.BridgeState
import app.coroutines.TaggedHandler
import app.data.PlaylistVideoLoader
import app.data.UserProfileDataSource
import app.data.VideoDataSource
import app.data.VideoUseCases
import app.data.WatchlistUseCase
import app.headers.HeaderProvider
import app.login.CredentialsManager
import app.profile.AchievementsFlag
import app.profile.PlayListFlag
import app.profile.ProfileViewState
import app.profile.model.ProfileTab
import app.web.IterableApi
import com.google.android.gms.internal.measurement.zzdg
import com.zenvevio.data.CreateWatchlistViewState
import com.zenvevio.data.ModifyWatchlistViewState
import com.zenvevio.data.PlaylistResult
import io.sentry.zzcg
import io.sentry.zzdd
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds profile screen state: the current tab, playlists, achievements, bridge state and the
 * watchlist create and modify results.
 */
class ProfileViewModel @Inject constructor(
    private val userProfileDataSource: UserProfileDataSource,
    private val multiHandler: zzdd,
    private val errorReporter: zzcg,
    private val iterableApi: IterableApi,
    private val credentialsManager: CredentialsManager,
    private val taggedHandler: TaggedHandler,
    private val playlistVideoLoader: PlaylistVideoLoader,
    private val measurement: zzdg,
    private val headerProvider: HeaderProvider,
    private val secondTaggedHandler: TaggedHandler,
    private val watchlistUseCase: WatchlistUseCase,
    private val videoDataSource: VideoDataSource,
    private val videoUseCases: VideoUseCases,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var playlistResult: PlaylistResult? = null

    /**
     * The state starts on the MY_LIBRARY tab with playlists and achievements both LOADING.
     */
    private val profileState: MutableStateFlow<ProfileViewState> = MutableStateFlow(
        ProfileViewState(
            null, null, emptyList(), emptyList(), null, false, null, PlayListFlag.LOADING,
            AchievementsFlag.LOADING, false, ProfileTab.MY_LIBRARY, null, null, null, null
        )
    )
    val profileStateFlow: StateFlow<ProfileViewState> = profileState

    private val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading
    private val playlistsLoading = MutableStateFlow(false)
    private val watchlistsLoading = MutableStateFlow(false)
    /**
     * The value is null when no "identifier" entry was saved.
     */
    private val identifier = savedStateHandle.get<String>("identifier")
    private val bridgeState: MutableStateFlow<BridgeState> = MutableStateFlow(BridgeState.Empty)
    val bridgeStateFlow: StateFlow<BridgeState> = bridgeState
    /**
     * The type allows null, but the value starts at BridgeAction.None.
     */
    private val bridgeAction: MutableStateFlow<BridgeAction?> =
        MutableStateFlow(BridgeAction.None)
    val bridgeActionFlow: StateFlow<BridgeAction?> = bridgeAction
    private val createWatchlistState = MutableStateFlow(CreateWatchlistViewState())
    val createWatchlistStateFlow: StateFlow<CreateWatchlistViewState> = createWatchlistState
    private val modifyWatchlistState = MutableStateFlow(ModifyWatchlistViewState())
    val modifyWatchlistStateFlow: StateFlow<ModifyWatchlistViewState> = modifyWatchlistState
    private val modifyWatchlistState2 = MutableStateFlow(ModifyWatchlistViewState())
    val modifyWatchlistState2Flow: StateFlow<ModifyWatchlistViewState> = modifyWatchlistState2


    fun refresh() {
        loading.value = true
        viewModelScope.launch {
            fetchPlaylistData(this@ProfileViewModel)
        }
    }

    /**
     * Returns all three watchlist states to their default instances.
     */
    fun resetWatchlistStates() {
        modifyWatchlistState2.value = ModifyWatchlistViewState()
        modifyWatchlistState.value = ModifyWatchlistViewState()
        createWatchlistState.value = CreateWatchlistViewState()
    }

    fun setCurrentTab(currentTab: CharSequence?) {
        // Display labels and slugs are both accepted, so "MY ACHIEVEMENTS" and "achievements" map
        // to the same tab. A null becomes "null" through toString and falls to MY_LIBRARY.
        val tab = when (currentTab.toString()) {
            "MY LIBRARY", "my-library" -> ProfileTab.MY_LIBRARY
            "MY ACHIEVEMENTS", "achievements" -> ProfileTab.MY_ACHIEVEMENTS
            else -> ProfileTab.MY_LIBRARY
        }
        profileState.value = profileState.value.copy(
            currentTab = tab,
        )
    }

    /**
     * This init sits after every property so they are initialised before observeProfile starts.
     * Kotlin runs initialisers in textual order.
     */
    init {
        loading.value = true
        viewModelScope.launch {
            observeProfile(this@ProfileViewModel)
        }
    }
}
