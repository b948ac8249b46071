/*
 * Reloads a video for a live or upcoming stream and stores it in UI state. The video fetch and
 * SignalAwaitTask start together. The video result is handled first and its type is set from
 * isLive. The second result's data then becomes the legal description of whatever video is in
 * state.
 */
package video.detail

import com.zenvevio.data.VideoLegalDescription
import com.zenvevio.data.VideoType
import com.zenvevio.vdp.VideoDetailViewModel
import app.result.Error
import app.result.Success
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun VideoDetailViewModel.LiveStatusUpdateTask(
    videoId: Int?,
    isLive: Boolean
) = coroutineScope {
    // A null id only sets a page error and leaves isLoading as it was.
    if (videoId == null) {
        uiState.value = uiState.value.copy(error = PageError("Something went wrong."))
        return@coroutineScope
    }
    uiState.value = uiState.value.copy(isLoading = true)
    // Fetch the video and its legal description concurrently.
    val emitTask = async { VideoFetchTask(videoId) }
    val reportTask = async { SignalAwaitTask() }
    when (val result = emitTask.await()) {
        is Success -> {
            val updatedVideo = result.data.copy(
                type = if (isLive) VideoType.LIVE else VideoType.UPCOMING
            )
            uiState.value = uiState.value.copy(isLoading = false, video = updatedVideo)
            // This is launched in viewModelScope, not in this coroutineScope, so the function
            // returns without waiting for pubnubCollectTask.
            viewModelScope.launch { pubnubCollectTask(this@LiveStatusUpdateTask) }
        }
        is Error -> {
            uiState.value = uiState.value.copy(isLoading = false, error = PageError(result.message))
        }
    }
    // This runs after the video branch, so a failed video fetch still lets the legal description
    // update any earlier video. An error here is ignored.
    when (val result = reportTask.await()) {
        is Success -> {
            val updatedVideo = uiState.value.video?.copy(legalDescription = result.data as VideoLegalDescription?)
            uiState.update { it.copy(video = updatedVideo) }
        }
        is Error -> {}
    }
}
