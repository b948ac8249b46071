package video.detail

import com.zenvevio.pubnub.PubnubEvent
import com.zenvevio.vdp.VideoDetailViewModel

suspend fun pubnubEventHandler(event: PubnubEvent, viewModel: VideoDetailViewModel) {
    // toInt throws if videoId is not numeric. Non-live events reload the stream whatever their id.
    val id = viewModel.videoId.toInt()
    // A live event only matters when it is for the current video
    if (event.live == true) {
        if (event.id == id) {
            viewModel.loadVideoDetail(id, true)
        }
    } else {
        viewModel.loadVideoDetail(id, false)
    }
}
