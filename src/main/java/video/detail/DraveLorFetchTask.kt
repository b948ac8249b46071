/*
 * Returns whatever tracker.fetchVideoById gives for the video id, unchanged.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailViewModel

suspend fun VideoDetailViewModel.DraveLorFetchTask(videoId: Int) =
        tracker.fetchVideoById(videoId)
