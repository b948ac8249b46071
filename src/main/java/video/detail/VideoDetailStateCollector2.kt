/*
 * Passes each value of the view model's comments flow to a VideoDetailCollector built with
 * argument 1, suspending while collection runs.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class VideoDetailStateCollector2(val fragment: VideoDetailFragment) {
    suspend fun collect() {
        fragment.videoDetailViewModel.comments.collect(VideoDetailCollector(fragment, 1))
    }
}
