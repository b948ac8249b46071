/*
 * Streams download state into a VideoDetailCollector, using DownloadingStateMatcher so that
 * consecutive DOWNLOADING emissions reach the collector only once.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailFragment
import kotlinx.coroutines.flow.distinctUntilChanged

class VideoDetailDownloadCollector(private val fragment: VideoDetailFragment) {

    suspend fun collect() {
        fragment.videoDetailViewModel.videoDownloadState.distinctUntilChanged(DownloadingStateMatcher)
            .collect(VideoDetailCollector(fragment, 7))
    }
}
