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

class MainViewModel @Inject constructor(
    credentialsManager: CredentialsManager,
    private val repository: UserProfileDataSource
) : ViewModel() {

    private val _uiState = MutableStateFlow(UserViewState())
    val uiState: StateFlow<UserViewState> = _uiState

    init {
        if (credentialsManager.isLoggedIn()) {
            viewModelScope.launch { }
        }else{
            _uiState.value = UserViewState(loading = LoadingState.SUCCESS, isGuestUser = true)
        }
    }
}
