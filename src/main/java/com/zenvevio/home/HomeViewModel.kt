/*
 * Holds the home screen's state and starts loading it as soon as the instance is created. Screen
 * state is exposed as StateFlows, and one-off events go out through Channels read as flows. Every
 * load request launches ConnectivityCheck in viewModelScope. The licence check suspends through
 * checkLicence and then syncLicence.
 */
package com.zenvevio.home

import io.sentry.zzcg as MultiCallbackAdapter
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.zzdg
import auth.CredentialsManager
import app.coroutines.TaggedHandler
import app.home.ConnectivityCheck
import app.home.checkLicence
import app.home.syncLicence
import app.home.ContentBase as HomeUiState
import app.home.HomeViewState
import app.home.PlaylistViewState
import io.sentry.zzdd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.analytics.AnalyticsLogger as Logger
import com.iterable.iterableapi.IterableApi
import app.files.ContinueWatchingData as AppClock
import app.data.AuthFlow
import app.data.UserProfileDataSource
import app.data.VideoPlaybackUseCase
import app.data.VideoSource
import app.data.VideoUseCases
import app.data.WeeklyScheduleLoader

/**
 * Four parameters share the type zzdd, so at construction only their position decides which
 * instance becomes dataStore, preferences, cacheStore or errorReporter.
 */
class HomeViewModel(
    val useCase: AuthFlow,
    val repository: UserProfileDataSource,
    val sessionStore: WeeklyScheduleLoader,
    val dataStore: zzdd,
    val preferences: zzdd,
    val analyticsTracker: zzdg,
    val featureFlags: TaggedHandler,
    val cacheStore: zzdd,
    val userRepository: VideoSource,
    val contentRepository: VideoUseCases,
    val networkMonitor: MultiCallbackAdapter,
    val authManager: CredentialsManager,
    val errorReporter: zzdd,
    val appVersionName: String,
    private val iterableApi: IterableApi,
    private val context: Context,
    private val ipAddress: String,
    private val dispatcher: CoroutineDispatcher,
    val pubnubDataSource: AppClock,
    val config: VideoPlaybackUseCase,
    val logger: Logger
) : ViewModel() {

    private var isLoading = false

    /**
     * The mutable flow is public, so any holder can write to it. A StateFlow skips values equal to
     * the current one and gives a late collector the latest value.
     */
    val mutableState = MutableStateFlow(HomeViewState())
    val state: StateFlow<HomeViewState> = mutableState

    private val _uiFlow = MutableStateFlow(PlaylistViewState(false, null, false, emptyList()))
    val uiState: StateFlow<PlaylistViewState> = _uiFlow

    /**
     * A default Channel has no buffer, so send suspends until a collector receives. Through
     * receiveAsFlow, each event goes to exactly one collector.
     */
    val mutableEvents = Channel<HomeUiState>()
    val events: Flow<HomeUiState> = mutableEvents.receiveAsFlow()

    val mutableRefreshEvents = Channel<Unit>()
    val refreshEvents: Flow<Unit> = mutableRefreshEvents.receiveAsFlow()


    /**
     * Loading starts here, before any screen collects. The state flow keeps the latest result,
     * while channel sends wait for a collector.
     */
    init {
        loadInitialData()
    }

    fun loadInitialData() {
        // Each call launches a separate coroutine and cancels none, so the loads from init,
        // onResume and refresh can run at the same time.
        viewModelScope.launch(block = ConnectivityCheck(this, null) as suspend CoroutineScope.() -> Unit) }

    /** The live-event subscription of the live carousel, while one runs. */
    var liveEvents: Job? = null

    /** Loads the home page again, as "Try again" asks. */
    fun refresh() {
        loadInitialData()
    }

    /**
     * After a purchase, the licence is read again and stored as the onboarding state, and the
     * profile is refreshed.
     */
    suspend fun shouldTriggerLicenseCheck() {
        checkLicence()
        // Starts only after checkLicence returns, because the two calls suspend one after the
        // other.
        syncLicence()
    }
}
