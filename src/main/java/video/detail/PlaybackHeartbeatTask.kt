/*
 * Sends a periodic heartbeat tagged with the given sessionId. On-demand videos send action 2 with
 * their progress, and live videos send action 3. On success, the server's heartbeat interval is
 * passed to scheduleTimer, with 10 as the fallback. On failure, the error goes to applyError and
 * no timer is scheduled.
 */
package video.detail

import app.result.Error
import app.result.Success
import com.zenvevio.endeavor.data.request.LiveHeartBeatRequest
import com.zenvevio.endeavor.data.request.PlaybackHeartbeatRequest
import com.zenvevio.endeavor.data.response.PlaybackHeatBeatDto
import com.zenvevio.vdp.VideoDetailViewModel
import java.util.concurrent.TimeUnit

suspend fun playbackHeartbeatTask(viewModel: VideoDetailViewModel, sessionId: String, position: Long) {
    val video = viewModel.uiState.value.video
    val isLive = video?.live == true
    // The id is kept nullable here and turned into 0 inside each request when absent.
    val downloadId = video?.id
    val episodeId = video?.cid.orEmpty()

    val result = if (!isLive) {
        // Progress is whole seconds, truncated: 125999 ms gives 125.
        val watchSeconds = TimeUnit.MILLISECONDS.toSeconds(position).toInt()
        viewModel.likeUseCase.repository.sendPlaybackHeartbeat(
            PlaybackHeartbeatRequest(
                action = 2,
                progress = watchSeconds,
                video = downloadId?.toInt() ?: 0,
                cid = episodeId,
                nature = sessionId
            )
        )
    } else {
        viewModel.favoriteUseCase.repository.sendLiveHeartBeat(
            LiveHeartBeatRequest(
                action = 3,
                video = downloadId?.toInt() ?: 0,
                cid = episodeId,
                nature = sessionId
            )
        )
    }

    // Both request kinds share this handling. A success's data is cast to PlaybackHeatBeatDto
    // whichever request was sent.
    when (result) {
        is Success -> {
            // Fall back to 10 when the server sends no interval
            val interval = (result.data as PlaybackHeatBeatDto).heartbeatInterval ?: 10
            viewModel.scheduleTimer(interval)
        }
        is Error -> viewModel.applyError(result)
    }
}
