/*
 * Collects the shared refresh view model's state into a type 1 WatchHistoryCollector. That
 * collector navigates up from the watch history screen whenever an emitted state has
 * addClassesClicked set.
 */
package app.profile.history

import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.profile.watchhistory.WatchHistoryFragment
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun refreshCollectCoroutine(watchHistoryFragment: WatchHistoryFragment): Unit {
    val refreshSharedViewModel: RefreshSharedViewModel =
        watchHistoryFragment.sharedViewModel
    val sharedViewModel: FlowCollector<Any?> =
        WatchHistoryCollector(watchHistoryFragment, 1)
    refreshSharedViewModel.state.collect(sharedViewModel)
}
