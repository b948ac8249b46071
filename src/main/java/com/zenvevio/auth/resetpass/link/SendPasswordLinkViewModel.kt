/*
 * Keeps the send-link form state for SendPasswordLinkFragment. Text from the email flow reaches
 * state's first element only after one second with no newer value. A second coroutine runs
 * debouncedEmailSuspend. Submit status lives in status and is exposed read-only. Both coroutines
 * run in viewModelScope and stop when the view model is cleared.
 */
package com.zenvevio.auth.resetpass.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import resetpassword.NextButtonState
import auth.passwordlink.SendPasswordLinkViewState
import app.data.VideoUseCases
import auth.passwordlink.debouncedEmailSuspend

@HiltViewModel
class SendPasswordLinkViewModel @Inject constructor(val repository: VideoUseCases) : ViewModel() {
  /**
   * The first element is the email text and the second is the button state, which stays null until
   * something sets it.
   */
  val state  = MutableStateFlow<Pair<String, NextButtonState?>>(Pair("", null))
  val stateFlow: StateFlow<Pair<String, NextButtonState?>> = state
  val email = MutableStateFlow("")
  val status = MutableStateFlow(SendPasswordLinkViewState())
  /**
   * The type is nullable, but status starts with a value.
   */
  val statusFlow: StateFlow<SendPasswordLinkViewState?> = status

  init {
    viewModelScope.launch { debouncedEmailSuspend() }
    viewModelScope.launch {
      email.debounce(1000)
        .collect {
          state.value = state.value.copy(first = it)
        }
    }

  }
}
