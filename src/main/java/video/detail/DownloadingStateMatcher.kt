/*
 * Equality test for distinctUntilChanged that treats two consecutive states as the same only when
 * both are DOWNLOADING, so other repeated states still pass through.
 */
package video.detail

import com.zenvevio.data.VideoDownloadState

object DownloadingStateMatcher : Function2<VideoDownloadState, VideoDownloadState, Boolean> {
    override fun invoke(
        old: VideoDownloadState,
        new: VideoDownloadState
    ) = (old == VideoDownloadState.DOWNLOADING && new == VideoDownloadState.DOWNLOADING)
}
