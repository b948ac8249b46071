/*
 * Collects events from subscribeCoroutine for the holder in stringProvider. collectLatest cancels
 * an unfinished pubnubEventHandler call when a newer event arrives.
 */
package video.detail

import app.pubnub.subscribeCoroutine
import app.tagged.TaggedHolder
import com.zenvevio.vdp.VideoDetailViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun pubnubCollectTask(viewModel: VideoDetailViewModel) {
    val provider = viewModel.stringProvider
    val holder = provider.value as TaggedHolder
    subscribeCoroutine(holder)
        .collectLatest { event -> pubnubEventHandler(event, viewModel) }
}
