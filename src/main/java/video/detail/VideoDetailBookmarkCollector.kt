/*
 * Forwards each like-status value from the video detail view model to a VideoDetailCollector.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment

class VideoDetailBookmarkCollector(private val fragment: VideoDetailFragment) {

    suspend fun collect() {
        fragment.videoDetailViewModel.likeStatus.collect(VideoDetailCollector(fragment, 8))
    }
}
