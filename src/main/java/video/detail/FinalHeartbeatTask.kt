/*
 * Sends one closing heartbeat, tagged with nature "last" and action 2, for the current video. A
 * live video goes through the favourite use case's repository, and any other video goes through
 * the like use case's repository along with its watched seconds. The result of either call is not
 * read.
 */
package video.detail

import com.zenvevio.endeavor.data.request.LiveHeartBeatRequest
import com.zenvevio.endeavor.data.request.PlaybackHeartbeatRequest
import com.zenvevio.vdp.VideoDetailViewModel
import java.util.concurrent.TimeUnit

suspend fun finalHeartbeatTask(viewModel: VideoDetailViewModel, position: Long) {
    val video = viewModel.uiState.value.video
    // A missing video or id falls back to 0, and a missing cid falls back to an empty string.
    val downloadId = video?.id?.toInt() ?: 0
    val episodeId = video?.cid.orEmpty()

    // The live branch is taken only when live is exactly true, so a null flag counts as not live.
    if (video?.live == true) {
        viewModel.favoriteUseCase.repository.sendLiveHeartBeat(
            LiveHeartBeatRequest(
                action = 2,
                video = downloadId,
                cid = episodeId,
                nature = "last"
            )
        )
    } else {
        // position is in milliseconds and toSeconds truncates, so 90500 becomes 90.
        val watchSeconds = TimeUnit.MILLISECONDS.toSeconds(position).toInt()
        viewModel.likeUseCase.repository.sendPlaybackHeartbeat(
            PlaybackHeartbeatRequest(
                action = 2,
                progress = watchSeconds,
                video = downloadId,
                cid = episodeId,
                nature = "last"
            )
        )
    }
}
