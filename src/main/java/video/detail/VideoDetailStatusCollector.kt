/*
 * Forwards like-status values to a VideoDetailCollector; the bookmark collector observes the same
 * flow but passes a different second argument.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class VideoDetailStatusCollector(private val fragment: VideoDetailFragment) {

    suspend fun collect() {
        fragment.videoDetailViewModel.likeStatus.collect(VideoDetailCollector(fragment, 4))
    }
}
