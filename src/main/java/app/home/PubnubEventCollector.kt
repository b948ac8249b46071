package app.home

import app.pubnub.PubnubEventSource
import com.zenvevio.home.HomeViewModel
import com.zenvevio.pubnub.PubnubEvent
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects Pubnub events and applies each one to the live video list.
 */
class PubnubEventCollector(private val viewModel: HomeViewModel) {
    suspend fun collect() {
        // The cast throws if eventSource is not a PubnubEventSource.
        val source = viewModel.pubnubDataSource.eventSource as PubnubEventSource
        // collectLatest cancels a still-running handler when a newer event arrives.
        channelFlow<PubnubEvent> { source.subscribe(this) }
            .collectLatest { PubnubVideoHandler(viewModel).handle(it) }
    }
}
