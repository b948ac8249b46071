/*
 * Exposes whether the video source reports being offline. The value starts at false and is read
 * once, when the view model is created.
 */
package com.zenvevio.offlinemode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.VideoDataSource
import app.data.VideoSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OfflineModeViewModel @Inject constructor(source: VideoSource) : ViewModel() {

    private val repository: VideoSource = source

    private val _isOffline = MutableStateFlow(false)
    val isOffline: StateFlow<Boolean> = _isOffline

    init {
        viewModelScope.launch {
            _isOffline.value = repository.isOffline()
        }
    }
}
