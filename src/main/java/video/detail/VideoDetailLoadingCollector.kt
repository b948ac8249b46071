/*
 * Forwards each event from the video detail view model's events flow to a VideoDetailCollector.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class VideoDetailLoadingCollector(private val fragment: VideoDetailFragment) {

    suspend fun collect() {
        fragment.videoDetailViewModel.events.collect(VideoDetailCollector(fragment, 5))
    }

}
