/*
 * Publishes one StateFlow of user view state, which MainActivity collects. Construction decides
 * the state once: a logged-in user triggers a profile fetch in viewModelScope, which moves loading
 * from LOADING to SUCCESS or ERROR. A guest gets SUCCESS with isGuestUser set straight away.
 */
package com.zenvevio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import app.data.UserProfileDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.di.LoadingState
import app.di.UserViewState
import app.result.Error
import app.result.Success

class MainViewModel @Inject internal constructor(
    credentialsManager: CredentialsManager,
    private val repository: UserProfileDataSource
) : ViewModel() {

    /**
     * The mutable flow stays private; callers see only the read-only uiState.
     */
    private val _uiState = MutableStateFlow(UserViewState())
    val uiState: StateFlow<UserViewState> = _uiState

    init {
        // Login is checked only at construction, so logging in later does not start a fetch.
        if (credentialsManager.isLoggedIn()) {
            viewModelScope.launch {
                // The member's profile (with its picture) for the header; a failure leaves no profile.
                _uiState.value = _uiState.value.copy(loading = LoadingState.LOADING)
                // Success replaces the whole state with a fresh one, while Error copies the
                // current state and so keeps its other fields.
                _uiState.value = when (val result = repository.getUserProfile(true)) {
                    is Success -> UserViewState(userProfile = result.data, loading = LoadingState.SUCCESS, isGuestUser = false)
                    is Error -> _uiState.value.copy(loading = LoadingState.ERROR)
                }
            }
        }else{
            // Set synchronously, so the first collector already sees the guest state.
            _uiState.value = UserViewState(loading = LoadingState.SUCCESS, isGuestUser = true)
        }
    }
}
