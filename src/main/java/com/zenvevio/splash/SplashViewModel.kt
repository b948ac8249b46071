package com.zenvevio.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback2.MultiCallbackAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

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
}
