package com.zenvevio.onboarding

import H7.zzh
import android.support.v4.media.session.zzx
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.CredentialsManager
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
    private val analytics: zzcg,
    private val session: zzx,
    private val preferences: CredentialsManager,
    private val iterableApi: zzh
) : ViewModel() {

    /**
     * DefaultComponent stands until the stored state is loaded.
     */
    private val _state = MutableStateFlow<OnBoardingViewState>(DefaultComponent)
    val state: StateFlow<OnBoardingViewState> = _state

    private val _surveys = MutableStateFlow<DefaultAppComponent>(DefaultAppComponent)
    val surveys: StateFlow<DefaultAppComponent> = _surveys

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        // Loading is set before the launch, so observers see it before the stored state arrives.
        setLoading(true)
        viewModelScope.launch {
            _state.value = preferences.loadOnBoardingState()
            setLoading(false)
        }
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun updateState(transform: (OnBoardingViewState) -> OnBoardingViewState) {
        _state.value = transform(_state.value)
    }

    fun submitAnswers() {
        setLoading(true)
        // Call only when the state is Success. Otherwise the cast throws before the save is
        // launched, and isLoading stays true.
        val success = _state.value as OnBoardingViewState.Success
        viewModelScope.launch {
            preferences.saveOnBoarding(success)
            setLoading(false)
        }
    }
}
