package com.zenvevio.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.sentry.zzcg as MultiCallbackAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.splash.BaseState as SplashFragmentEvent
import app.splash.EmptyState
import app.splash.ShowForceUpgradesScreenEvent
import app.splash.ShowKillSwitchScreenEvent
import app.result.Error
import app.result.Success
import com.zenvevio.ams.data.AppStatus
import io.sentry.zzcg

class SplashViewModel(private val repository: MultiCallbackAdapter?, private val appVersionName: String) : ViewModel() {
	/**
	 * With no replay or buffer, events emitted while nothing collects are dropped.
	 */
	private val _eventChannel = MutableSharedFlow<SplashFragmentEvent>()
	val eventFlow = _eventChannel.asSharedFlow()

	init {
		viewModelScope.launch {

		}
	}

	/**
	 * Asks the kill-switch service for the app's status (through the repository's status handler) and tells the
	 * screen: the kill switch wins; otherwise a forced update when this version is too old or listed as bad;
	 * otherwise nothing to do (EmptyState). With no answer nothing is emitted and the welcome screen stays.
	 */
	suspend fun checkAppStatus() {
		val statusHandler = repository ?: return
		when (val result = statusHandler.zzn()) {
			is Success -> {
				val appStatus = result.data as AppStatus
				if (appStatus.isKillSwitchOn) {
					_eventChannel.emit(ShowKillSwitchScreenEvent(appStatus.killSwitchMessage, appStatus.retryInterval))
				} else if (appStatus.isForceUpdateRequired(appVersionName)) {
					_eventChannel.emit(ShowForceUpgradesScreenEvent(appStatus.forceUpdateUserMessage))
				} else {
					_eventChannel.emit(EmptyState.instance)
				}
			}
			is Error -> {}
		}
	}
}
