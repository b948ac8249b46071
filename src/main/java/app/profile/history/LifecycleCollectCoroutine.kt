/*
 * Runs lifecycleBlock for the watch history fragment each time the view lifecycle reaches
 * minActiveState, and cancels it when the lifecycle drops below that state.
 */
package app.profile.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.profile.watchhistory.WatchHistoryFragment

internal suspend fun lifecycleCollectCoroutine(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    watchHistoryFragment: WatchHistoryFragment
): Unit {
    // Uses the view lifecycle rather than the fragment's own, so the work stops when the view is
    // destroyed.
    val owner = fragment.viewLifecycleOwner
    val lifecycle: Lifecycle = owner.lifecycle
    lifecycle.repeatOnLifecycle(minActiveState) { lifecycleBlock(watchHistoryFragment) }
}
