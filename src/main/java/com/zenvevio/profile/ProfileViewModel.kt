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
import auth.CredentialsManager
import app.bridge.IdleState
import app.bridge.ProfileEvent
import app.bridge.ScreenState
import app.bridge.SuccessState
import app.bridge.ErrorState
import app.bridge.UnknownEvent
import app.profile.fetchPlaylistData
import app.profile.profileLoadAllSections
import app.profile.startProfileLoad
import app.result.Error
import app.result.Success
import com.zenvevio.endeavor.data.request.UpdateUserPreferenceRequest
import app.profile.AchievementsFlag
import app.profile.PlayListFlag
import app.profile.ProfileViewState
import app.profile.model.ProfileTab
import com.iterable.iterableapi.IterableApi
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
    val userProfileDataSource: UserProfileDataSource,
    private val multiHandler: zzdd,
    private val errorReporter: zzcg,
    val iterableApi: IterableApi,
    val credentialsManager: CredentialsManager,
    private val taggedHandler: TaggedHandler,
    private val playlistVideoLoader: PlaylistVideoLoader,
    private val measurement: zzdg,
    private val headerProvider: HeaderProvider,
    private val secondTaggedHandler: TaggedHandler,
    val watchlistUseCase: WatchlistUseCase,
    private val videoDataSource: VideoDataSource,
    private val videoUseCases: VideoUseCases,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var playlistResult: PlaylistResult? = null

    /**
     * The state starts on the MY_LIBRARY tab with playlists and achievements both LOADING.
     */
    val profileState: MutableStateFlow<ProfileViewState> = MutableStateFlow(
        ProfileViewState(
            null, null, emptyList(), emptyList(), null, false, null, AchievementsFlag.LOADING,
            PlayListFlag.LOADING, false, ProfileTab.MY_LIBRARY, null, null, null, null
        )
    )
    val profileStateFlow: StateFlow<ProfileViewState> = profileState

    val loading = MutableStateFlow(false)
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
            fetchPlaylistData()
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

    // The names the profile helpers (app.profile) and the fragment read this view model by.

    /** The screen's state: what the lists and the header show, and the tab. */
    val state: MutableStateFlow<ProfileViewState> get() = profileState
    val viewState: MutableStateFlow<ProfileViewState> get() = profileState
    val actions: StateFlow<ProfileViewState> get() = profileState

    /** While the profile loads, the header and the lists are hidden behind the loading panel. */
    val isLoading: MutableStateFlow<Boolean> get() = loading
    val isProfileLoaded: StateFlow<Boolean> get() = loadingFlow

    /** A playlist was created, renamed or deleted and the playlists are being read again. */
    val isRefreshing = MutableStateFlow(false)

    /** Saving the profile's new picture. */
    val mutableScreenState = MutableStateFlow<ScreenState>(IdleState)

    /** The outcome of a picture upload (or a message to show). */
    val uiEvents = MutableStateFlow<ProfileEvent>(UnknownEvent)
    val events: StateFlow<ProfileEvent> get() = uiEvents

    /** The playlist results of create (4), delete (6) and rename (7), as the screen shows them. */
    val uploadProfileState: StateFlow<CreateWatchlistViewState> get() = createWatchlistStateFlow
    val avatarUploadState: StateFlow<ModifyWatchlistViewState> get() = modifyWatchlistStateFlow
    val favoriteMoviesState: StateFlow<ModifyWatchlistViewState> get() = modifyWatchlistState2Flow

    fun clearLoadingState() = resetWatchlistStates()

    /** The member's favourites, once read. */
    var favouritesPlaylist: PlaylistResult? = null
    var favoritesPlaylist: PlaylistResult?
        get() = favouritesPlaylist
        set(value) {
            favouritesPlaylist = value
        }

    /** A new picture is being read from the device, or was picked. */
    val isPhotoLoading = MutableStateFlow(false)
    val isPhotoSelected = MutableStateFlow(false)
    val photoUploadState = MutableStateFlow<Any?>(null)
    val photoUpdateState = MutableStateFlow<Any?>(null)

    val feedRepository: TaggedHandler get() = taggedHandler
    val playlistLoader: PlaylistVideoLoader get() = playlistVideoLoader
    val watchlistSource: WatchlistUseCase get() = watchlistUseCase
    val sentry: zzcg get() = errorReporter
    val imageRepository: zzdg get() = measurement
    val profileRepository: HeaderProvider get() = headerProvider

    /** The section the screen was opened at (a tab's name), applied once the profile has loaded. */
    val pendingPlaylistName: String? get() = identifier

    fun applyPendingPlaylist(name: String) = setCurrentTab(name)

    fun selectTab(tab: ProfileTab) {
        profileState.value = profileState.value.copy(currentTab = tab)
    }

    /** Reads the whole profile again. */
    fun reloadProfile() = startProfileLoad()

    /** After a playlist was created or changed: the playlists are read again. */
    suspend fun refreshPlaylist(playlistResult: PlaylistResult) {
        fetchPlaylistData()
        isRefreshing.value = false
    }

    /** After a playlist was deleted: the playlists are read again. */
    suspend fun removePlaylist(id: String?) {
        fetchPlaylistData()
        isRefreshing.value = false
    }

    /** A playlist change failed with [error]; the playlists are read again. */
    suspend fun refreshPlaylistWithError(playlistResult: PlaylistResult, error: String?) {
        profileState.value = profileState.value.copy(error = error)
        fetchPlaylistData()
        isRefreshing.value = false
    }

    /**
     * Saves [imageName] (the uploaded picture's name) as the member's picture (the profileImgUrl preference),
     * then reads the profile again so the new picture shows.
     */
    suspend fun uploadProfilePhoto(imageName: String?) {
        when (val result = videoDataSource.repository.updateUserPreference(UpdateUserPreferenceRequest(profileImgUrl = imageName))) {
            is Success -> {
                mutableScreenState.value = SuccessState(profileState.value.userProfile ?: com.zenvevio.data.UserProfile())
                reloadProfile()
            }
            is Error -> mutableScreenState.value = ErrorState(result.message)
        }
    }

    /**
     * This init sits after every property so they are initialised before the profile load starts.
     * Kotlin runs initialisers in textual order.
     */
    init {
        loading.value = true
        viewModelScope.launch {
            profileLoadAllSections(this, this@ProfileViewModel)
        }
    }
}
