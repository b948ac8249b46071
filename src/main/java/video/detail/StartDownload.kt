/*
 * Starts a download for a video. On success it records the returned download state, signals that
 * the download began, and hands off to observeDownload for later updates.
 */
package video.detail

import androidx.lifecycle.viewModelScope
import app.result.Error
import app.result.Success
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.vdp.VideoDetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun startDownload(
    viewModel: VideoDetailViewModel,
    video: Video
){
    val result = viewModel.watchUseCase.startDownload(video)

    when(result){
        is Error -> {
            viewModel.uiState.update {
                // The error message serves as both the download error and the playback event code.
                viewModel.uiState.value.copy(isLoading = false, error = VideoDownloadError(result.message), event = PlaybackError(code = result.message))
            }
        }
        is Success -> {
            viewModel.uiState.update {
                val updatedVideo = viewModel.uiState.value.video?.copy(downloadState = result.data!!.downloadState)
                viewModel.uiState.value.copy(isLoading = false, video = updatedVideo)
            }
            val downloadState = VideoDownloadState.DOWNLOADING_STARTED
            viewModel.likeChannel.trySend(downloadState)
            val videoId = video.id.toString()
            // Observation runs in its own coroutine in viewModelScope, so this function returns
            // while updates keep arriving.
            viewModel.viewModelScope.launch {
                observeDownload(viewModel, videoId)
            }
            return
        }
    }
}
