/*
 * Keeps one shared FragmentState flow that screens observe; each method updates it through update,
 * copying the current state with new flag arguments.
 */
package com.zenvevio.base.android.shareviewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.state.FragmentState

class RefreshSharedViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(FragmentState(false, false, false))
    /**
     * Exposes the MutableStateFlow itself, so any holder of state can also write to it.
     */
    val state = mutableState

    fun startRefreshing() {
        mutableState.update { FragmentState.copy(it, true, false, false, 6) }
    }

    fun setRefreshing(refreshing: Boolean) {
        mutableState.update { FragmentState.copy(it, false, false, refreshing, 3) }
    }

    fun reset() {
        mutableState.update { FragmentState.copy(it, false, false, false, 6) }
    }
}
