package app.ui.lambdas

import com.zenvevio.data.Video
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.lifestyle.detail.LifeStyleDetailViewModel

import app.result.Error
import app.result.Success

import common.fetchPlaybackStreamUrl

import kotlinx.coroutines.flow.update

/** Fetches the stream url of the loaded post's video, or -1 when the post has no video. */
suspend fun LifeStyleDetailViewModel.loadVideoUrl() {
    // The state must already be PostDetailLoaded, or the cast throws.
    val video: Video? = (state.value as PostDetailLoaded).postDetail.video
    // Long ids beyond Int range wrap around when narrowed. No video sends -1.
    val videoId = if (video != null) video.id.toInt() else -1
    val result = fetchPlaybackStreamUrl(repository, videoId)
    // Failure replaces the screen state. Success only updates the stream url and keeps the post
    // shown.
    if (result is Error) {
        state.value = VideoError()
    } else if (result is Success) {
        playbackStreamUrl.update { result.data as PlaybackStreamUrlDto }
    }
}
