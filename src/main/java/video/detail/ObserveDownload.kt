/*
 * Mirrors download progress for one video into UI state and the like channel, suspending for as
 * long as the repository flow keeps emitting.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailViewModel

internal suspend fun observeDownload(
    viewModel: VideoDetailViewModel,
    videoId: String
){
    viewModel.streamRepository.createVideoFlow(videoId).collect { value ->
        val item = value.firstOrNull()
        // Empty emissions are skipped.
        if (item == null) {
            return@collect
        }
        val updatedVideo = viewModel.uiState.value.video?.copy(downloadState = item.downloadState)
        val downloadState = item.downloadState
        viewModel.uiState.value = viewModel.uiState.value.copy(video = updatedVideo)
        viewModel.likeChannel.trySend(downloadState)
    }
}
