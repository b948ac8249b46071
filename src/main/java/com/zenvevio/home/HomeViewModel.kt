package com.zenvevio.home

import app.callback2.MultiCallbackAdapter
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.zzdg
import credentials.CredentialsManager
import app.coroutines.TaggedHandler
import app.home.ConnectivityCheck
import homescreen.HomeUiState
import app.home.HomeViewState
import app.home.PlaylistViewState
import io.sentry.zzdd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger
import messaging.IterableClient
import timing.AppClock
import app.data.AuthFlow
import app.data.UserProfileDataSource
import app.data.VideoPlaybackUseCase
import app.data.VideoSource
import app.data.VideoUseCases
import app.data.WeeklyScheduleLoader

/**
 * Holds home screen state as StateFlows and sends one-shot events through channels.
 */
class HomeViewModel(
    private val useCase: AuthFlow,
    private val repository: UserProfileDataSource,
    private val sessionStore: WeeklyScheduleLoader,
    private val dataStore: zzdd,
    private val preferences: zzdd,
    private val analyticsTracker: zzdg,
    private val featureFlags: TaggedHandler,
    private val cacheStore: zzdd,
    private val userRepository: VideoSource,
    private val contentRepository: VideoUseCases,
    private val networkMonitor: MultiCallbackAdapter,
    private val authManager: CredentialsManager,
    private val errorReporter: zzdd,
    private val appVersionName: String,
    private val iterableApi: IterableClient,
    private val context: Context,
    private val ipAddress: String,
    private val dispatcher: CoroutineDispatcher,
    private val clock: AppClock,
    private val config: VideoPlaybackUseCase,
    private val logger: Logger
) : ViewModel() {

    private var isLoading = false

    private val _uiState = MutableStateFlow(HomeViewState())
    val state: StateFlow<HomeViewState> = _uiState

    /**
     * Starts with an empty list until data is loaded.
     */
    private val _uiFlow = MutableStateFlow(PlaylistViewState(false, null, false, emptyList()))
    val uiState: StateFlow<PlaylistViewState> = _uiFlow

    /**
     * This is a rendezvous channel, so a send suspends until a collector receives it. Each event
     * reaches one collector and is not replayed, unlike the StateFlows.
     */
    private val _uiIntents = Channel<HomeUiState>()
    val events: Flow<HomeUiState> = _uiIntents.receiveAsFlow()

    private val eventChannel_ = Channel<Unit>()
    val refreshEvents: Flow<Unit> = eventChannel_.receiveAsFlow()


    init {
        // Loading starts at creation, so with activity scoping it runs once per activity-held
        // instance.
        loadInitialData()
    }

    fun loadInitialData() {
        // Each call launches a new coroutine in viewModelScope and nothing here skips it while one
        // is running. All of them are cancelled when the view model is cleared.
        viewModelScope.launch(block = ConnectivityCheck(this)) }

}
