/*
 * Forwards each state from the shared refresh view model to a VideoDetailCollector.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class VideoDetailRefreshCollector(private val fragment: VideoDetailFragment) {

    suspend fun collect() {
        fragment.refreshSharedViewModel.state.collect(VideoDetailCollector(fragment, 3))
    }
}
