/*
 * Passes each value of the view model's uiStateCopy flow to a VideoDetailCollector built with
 * argument 0, suspending for as long as collection lasts.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class VideoDetailEventCollector(val fragment: VideoDetailFragment) {
    suspend fun collect() {
        fragment.videoDetailViewModel.uiStateCopy.collect(VideoDetailCollector(fragment, 0))
    }
}
