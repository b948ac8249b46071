/*
 * Bridges two flows to the watch history fragment. The type fixed at construction decides how
 * every emitted value is cast and handled, so a value from the other flow would fail its cast.
 */
package app.profile.history

import app.binding3.FragmentWatchHistoryBinding
import app.state.FragmentState
import com.zenvevio.profile.watchhistory.WatchHistoryController
import com.zenvevio.profile.watchhistory.WatchHistoryFragment
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.NavHostFragment

/**
 * Type 0 renders watch history view states, any other type handles shared refresh events.
 */
public class WatchHistoryCollector(val fragment: WatchHistoryFragment, val type: Int) :
    FlowCollector<Any?> {
    public override suspend fun emit(value: Any?): Unit {
        when (type) {
            0 -> {
                val state: WatchHistoryViewState = value as WatchHistoryViewState
                val binding: FragmentWatchHistoryBinding = fragment.binding
                // 0 is VISIBLE and 8 is GONE. The panel shows only while loading, the list only
                // when it has items and is not loading, and the empty state only when it is empty
                // and not loading.
                fragment.binding.panel.root.setVisibility(if (state.isLoading) 0 else 8)
                binding.rvWatchHistory.setVisibility((if (!state.watchHistoryList.isEmpty() && !state.isLoading) 0 else 8) as Int)
                binding.emptyState.root.setVisibility(if (state.watchHistoryList.isEmpty() && !state.isLoading) 0 else 8)
                // With an error message the views above still update, but the controller keeps its
                // previous data.
                if (state.error == null || state.error.length == 0) {
                    fragment.controller.setData(state)
                }
            }
            else -> {
                // Other shared states are ignored.
                if ((value as FragmentState).addClassesClicked) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
        }
    }
}
