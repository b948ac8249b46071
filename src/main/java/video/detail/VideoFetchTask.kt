/*
 * Returns paginationUseCase.getVideoWithPlaybackUrl for the id, unchanged.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailViewModel

suspend fun VideoDetailViewModel.VideoFetchTask(videoId: Int) =
        paginationUseCase.getVideoWithPlaybackUrl(videoId)
