/*
 * Returns the result of sentryScope.zzi(), which LiveStatusUpdateTask reads as a legal
 * description.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailViewModel

suspend fun VideoDetailViewModel.SignalAwaitTask() =
        sentryScope.zzi()
