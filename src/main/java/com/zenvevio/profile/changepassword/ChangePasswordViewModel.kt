package com.zenvevio.profile.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import app.changepassword.ui.PasswordUiState
import com.zenvevio.data.PasswordValidationState
import com.zenvevio.data.State
import app.data.LoginUseCase
import app.data.VideoDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Holds each password field as a (text, error) pair. A null error means the field passes its
 * check.
 */
class ChangePasswordViewModel(
    private val repository: LoginUseCase,
    private val validator: VideoDataSource,
    private val logger: CredentialsManager,
) : ViewModel() {

    // field states: text and error message
    private val _oldPasswordState = MutableStateFlow<Pair<String, String?>>(Pair("", null))
    val oldPasswordState = _oldPasswordState
    val oldPasswordInput = MutableStateFlow("")

    private val _newPasswordState = MutableStateFlow<Pair<String, String?>>(Pair("", null))
    val newPasswordState = _newPasswordState
    val newPasswordInput = MutableStateFlow("")

    private val _confirmPasswordState = MutableStateFlow<Pair<String, String?>>(Pair("", null))
    val confirmPasswordState = _confirmPasswordState
    val confirmPasswordInput = MutableStateFlow("")

    // button state
    private val _buttonState = MutableStateFlow(PasswordUiState(false, false, null, false))

    private val _validationState = MutableStateFlow(PasswordValidationState())
    val validationState = _validationState


    val buttonState = _buttonState

    private val _uiState = MutableStateFlow(State.INITIAL)
    val uiState = _uiState

    //combined state
    val combinedState = combine(oldPasswordState, newPasswordState, confirmPasswordState) { oldPassword, newPassword, confirmPassword ->
        listOf(oldPassword, newPassword, confirmPassword).all { it.first.isNotEmpty() && it.second == null }
    }

    /**
     * Each input flow gets its own collector, so every keystroke rewrites the matching field state
     * independently.
     */
    init {
        viewModelScope.launch {
            launch {
                oldPasswordInput.collect { password ->
                    _oldPasswordState.value = _oldPasswordState.value.copy(first = password)
                    updateNewPassword(_newPasswordState.value.first)
                }
            }
            launch {
                newPasswordInput.collect { password -> updateNewPassword(password) }
            }
            launch {
                confirmPasswordInput.collect { password -> updateConfirmPassword(password) }
            }
        }
    }

    // The confirmation must equal the new password
    private fun updateConfirmPassword(password: String) {
        // Compared with the new password; recomputed whenever either of them changes.
        val matches = _newPasswordState.value.first == password
        val error = if (matches) null else "new and confirm pass doesn't match"
        _confirmPasswordState.value = _confirmPasswordState.value.copy(first = password, second = error)
    }

    // The new password must differ from the old one
    private fun updateNewPassword(password: String) {
        // Compared with the old password; recomputed whenever either of them changes. An empty new
        // password is not compared (its own message shows when the field is left empty).
        val isDifferent = password.isEmpty() || _oldPasswordState.value.first != password
        val error = if (isDifferent) null else "old and new password matches"
        _newPasswordState.value = _newPasswordState.value.copy(first = password, second = error)
        _validationState.value = PasswordValidationState(password)
        updateConfirmPassword(_confirmPasswordState.value.first)
    }

    // Submit the password change and report progress through uiState
    fun submitPassword(confirmed: Boolean) {
        // LOADING is set before the coroutine starts, so the loading indicator shows right away.
        _uiState.value = State.LOADING

        viewModelScope.launch {
            val currentPass = _oldPasswordState.value.first
            val newPass = _newPasswordState.value.first
            // Every failure maps to ERROR, and the failure value itself is not kept.
            repository.submitPassword(currentPass, newPass, confirmed).fold(
                onSuccess = {
                    updateState(false)
                    _uiState.value = State.SUCCESS
                },
                onFailure = {
                    mutableButtonState.value = PasswordUiState(true, false, it.message, true)
                    _uiState.value = State.ERROR
                }
            )
        }
    }

    // The names the change-password helpers (app.changepassword.ui) read this view model by.

    val changePasswordUseCase: LoginUseCase get() = repository
    val newPasswordText: MutableStateFlow<String> get() = newPasswordInput
    val confirmPasswordText: MutableStateFlow<String> get() = confirmPasswordInput
    val passwordValidation: MutableStateFlow<PasswordValidationState> get() = _validationState
    val mutableButtonState: MutableStateFlow<PasswordUiState> get() = _buttonState

    /** The change has answered: [failed] or done. */
    fun updateState(failed: Boolean) {
        _buttonState.value = PasswordUiState(true, false, null, failed)
    }
}
