/*
 * Collects the history view model's state into a type 0 WatchHistoryCollector. Each emitted
 * WatchHistoryViewState then updates the fragment's views and its controller.
 */
package app.profile.history

import com.zenvevio.profile.watchhistory.WatchHistoryFragment
import com.zenvevio.profile.watchhistory.WatchHistoryViewModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun watchHistoryCollectCoroutine(watchHistoryFragment: WatchHistoryFragment): Unit {
    val watchHistoryViewModel: WatchHistoryViewModel =
        watchHistoryFragment.historyViewModel
    val watchHistoryViewState: FlowCollector<Any?> =
        WatchHistoryCollector(watchHistoryFragment, 0)
    watchHistoryViewModel.state.collect(watchHistoryViewState)
}
