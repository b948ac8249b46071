/*
 * Forwards each state from the player control view model to a VideoDetailCollector.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class VideoPlayerControlCollector(private val fragment: VideoDetailFragment) {

    suspend fun collect() {
        fragment.playerControlViewModel.state.collect(VideoDetailCollector(fragment, 6))
    }
}
