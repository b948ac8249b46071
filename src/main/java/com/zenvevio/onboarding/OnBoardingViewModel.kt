/*
 * Holds the onboarding survey state, a loading flag and one-shot events. On creation it sets
 * loading, loads the survey in viewModelScope and then clears loading; submitAnswers wraps sending
 * the current answers in the same way. Screens change the survey only through updateState, which
 * replaces the whole state with a transformed copy.
 */
package com.zenvevio.onboarding

import com.iterable.iterableapi.IterableApi
import android.support.v4.media.session.zzx
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import app.onboarding.ComponentBase as OnBoardingViewState
import app.onboarding.SuccessState
import app.onboarding.loadOnBoarding
import app.onboarding.submitOnBoarding
import kotlinx.coroutines.flow.MutableSharedFlow
import app.onboarding.DefaultAppComponent
import app.onboarding.DefaultComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.zzcg
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    internal val analytics: zzcg,
    internal val session: zzx,
    internal val preferences: CredentialsManager,
    internal val iterableApi: IterableApi
) : ViewModel() {

    private val _state = MutableStateFlow<OnBoardingViewState>(DefaultComponent.INSTANCE)
    val state: StateFlow<OnBoardingViewState> = _state

    private val _surveys = MutableStateFlow<DefaultAppComponent>(DefaultAppComponent.INSTANCE)
    val surveys: StateFlow<DefaultAppComponent> = _surveys

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        // Loading is set before launching, so collectors see true from the start.
        setLoading(true)
        viewModelScope.launch {
            loadOnBoarding()
            // This line is reached only when loadOnBoarding returns normally.
            setLoading(false)
        }
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun updateState(transform: (OnBoardingViewState) -> OnBoardingViewState) {
        // The transform receives the current state, and its result replaces that state wholesale.
        _state.value = transform(_state.value)
    }

    fun submitAnswers() {
        setLoading(true)
        // Precondition: the state must already be a SuccessState; otherwise this cast throws after
        // loading has been set to true.
        val success = _state.value as SuccessState
        viewModelScope.launch {
            submitOnBoarding(success)
            setLoading(false)
        }
    }

    /** What the survey tells its screen once: it was sent (SurveySubmitted) or not (SurveySubmitFailed). */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}
