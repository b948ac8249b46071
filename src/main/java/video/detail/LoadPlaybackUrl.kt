/*
 * Fills the playback stream state for the current video, preferring a downloaded copy over a
 * network lookup; a failed lookup sets a page error instead.
 */
package video.detail

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.vdp.VideoDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun loadPlaybackUrl(
    viewModel: VideoDetailViewModel
){
    val video = viewModel.uiState.value.video
    // Both an offline licence and the DOWNLOADED state are required; then the stored playback url
    // and subtitles are used and no request is made.
    if (video?.offlineLicence != null && video.downloadState == VideoDownloadState.DOWNLOADED) {
        viewModel.playbackStreamUrl.update { it.copy(hlsUrl = viewModel.uiState.value.video?.playbackUrl, subtitles = viewModel.uiState.value.video?.subtitles) }
        return
    }
    // A video with no type is requested as VOD, and a missing id falls back to -1.
    var videoType: VideoType? = video?.type
    if (videoType == null) {
        videoType = VideoType.VOD
    }
    val videoId: Int = video?.id?.toInt() ?: -1
    val result = viewModel.commentUseCase.getPlaybackUrl(videoType,videoId ) as ApiResult<PlaybackStreamUrlDto>

    when (result) {
        is Error -> {
            viewModel.uiState.value =
                viewModel.uiState.value.copy(error = PageError("Something went wrong."))
        }

        is Success -> {
            viewModel.playbackStreamUrl.update { result.data }
        }
    }
}
