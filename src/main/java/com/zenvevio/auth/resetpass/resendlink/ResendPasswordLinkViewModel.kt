/*
 * Holds the resend screen's state in a MutableStateFlow that starts as
 * ResendPasswordLinkViewState(null, false, false) and is exposed read-only as stateFlow. The
 * injected repository is a public property.
 */
package com.zenvevio.auth.resetpass.resendlink

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.auth.resendlink.ResendPasswordLinkViewState
import app.data.VideoUseCases

@HiltViewModel
class ResendPasswordLinkViewModel @Inject constructor(val repository: VideoUseCases) : ViewModel() {
  val state = MutableStateFlow(ResendPasswordLinkViewState(null,false,false))
  val stateFlow: StateFlow<ResendPasswordLinkViewState> = state
}
