package com.zenvevio.base.android.shareviewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.state.FragmentState

class RefreshSharedViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(FragmentState(false, false, false))
    val state = mutableState

    fun startRefreshing() {
        mutableState.update { it.copy(isRefreshRequired = true) }
    }

    fun setRefreshing(refreshing: Boolean) {
        mutableState.update { it.copy(addClassesClicked = refreshing) }
    }

    /**
     * Clears only isRefreshRequired; the addClassesClicked flag set by setRefreshing keeps its
     * value.
     */
    fun reset() {
        mutableState.update { it.copy(isRefreshRequired = false) }
    }
}
