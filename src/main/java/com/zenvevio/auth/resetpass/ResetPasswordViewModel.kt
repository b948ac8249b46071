/*
 * Holds the reset screen's email text and a button state as a pair, copying each email value into
 * the pair's first element only after one second passes with no newer email.
 */
package com.zenvevio.auth.resetpass

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import resetpassword.NextButtonState

class ResetPasswordViewModel : ViewModel() {
  val uiState = MutableStateFlow(Pair("", NextButtonState.INITIAL))
  val email = MutableStateFlow("")

  init {
    viewModelScope.launch {
      email.debounce(1000).collect {
        uiState.value = uiState.value.copy(first = it)
      }
    }
  }
}
