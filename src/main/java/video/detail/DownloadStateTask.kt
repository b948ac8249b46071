/*
 * Removes the current video's download through the share use case. The loading flag is cleared
 * whatever the result. On success the video is marked NOT_DOWNLOADED and that state is sent on
 * likeChannel; on failure ERROR is sent instead.
 */
package video.detail

import app.result.Error
import app.result.Success
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.vdp.VideoDetailViewModel
import kotlinx.coroutines.flow.update

suspend fun downloadStateTask(viewModel: VideoDetailViewModel) {
    viewModel.uiState.update { it.copy(isLoading = true) }
    // With no video or no id loaded, removeDownload is called with -1.
    val downloadId = viewModel.uiState.value.video?.id?.toInt() ?: -1
    when (viewModel.shareUseCase.removeDownload(downloadId)) {
        is Success -> {
            // Only the loaded video's downloadState changes. If video is null by the time this
            // runs, it stays null.
            viewModel.uiState.update { current ->
                current.copy(
                    isLoading = false,
                    video = current.video?.copy(downloadState = VideoDownloadState.NOT_DOWNLOADED)
                )
            }
            viewModel.likeChannel.send(VideoDownloadState.NOT_DOWNLOADED)
        }
        is Error -> {
            viewModel.uiState.update { it.copy(isLoading = false) }
            viewModel.likeChannel.send(VideoDownloadState.ERROR)
        }
    }
}
