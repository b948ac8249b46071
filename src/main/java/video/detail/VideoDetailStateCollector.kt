/*
 * Forwards each playback stream URL state from the video detail view model to a
 * VideoDetailCollector.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class VideoDetailStateCollector(private val fragment: VideoDetailFragment) {

    suspend fun collect() {
        fragment.videoDetailViewModel.playbackStreamUrlState.collect(VideoDetailCollector(fragment, 2))
    }
}
