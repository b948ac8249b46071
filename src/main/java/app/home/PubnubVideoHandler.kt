package app.home

import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.home.HomeViewModel
import com.zenvevio.pubnub.PubnubEvent

/**
 * Handles Pubnub live video events.
 *
 * An unknown video is added at the top of the live video list. A known video is marked as
 * live when the event says it is live, and removed from the list otherwise.
 */
class PubnubVideoHandler(private val viewModel: HomeViewModel) {
    suspend fun handle(pubnubEvent: PubnubEvent) {
        val list = viewModel.mutableState.value.liveVideoList.toMutableList()
        // A null event id matches no video. It goes to the add branch, which then ignores it.
        val video = list.find { it.id.toInt() == pubnubEvent.id }
        if (video == null) {
            pubnubEvent.id?.let { videoId ->
                val videoType = when (pubnubEvent.live) {
                    // Null and false both give VOD.
                    true -> VideoType.LIVE
                    else -> VideoType.VOD
                }
                // Index 0 puts unknown videos at the top of the list.
                list.add(
                    0, Video(id = videoId.toLong(),
                        type = videoType,
                        thumbnailUrl = pubnubEvent.thumbnailUrl ?: "",
                        title = pubnubEvent.title ?: ""))
                viewModel.mutableState.value = viewModel.mutableState.value.copy(liveVideoList = list)
            }
        } else {
            if (pubnubEvent.live == true) {
                // Replacing in place keeps the video's position in the list.
                val index = list.indexOf(video)
                list.removeAt(index)
                list.add(index, video.copy(type = VideoType.LIVE, live = true))
                viewModel.mutableState.value = viewModel.mutableState.value.copy(liveVideoList = list)
            } else {
                // A known video is removed when live is false or null.
                list.remove(video)
                viewModel.mutableState.value = viewModel.mutableState.value.copy(liveVideoList = list)
            }
        }
    }
}
