/*
 * Calls analyticsTracker.fetchContentItem with the video id turned into a string.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailViewModel

suspend fun VideoDetailViewModel.VideoDisclaimerFetchTask(videoId: Int) =
        analyticsTracker.fetchContentItem(videoId.toString())
