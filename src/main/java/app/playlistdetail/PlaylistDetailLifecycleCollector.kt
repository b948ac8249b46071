/*
 * Runs the screen's four flow collectors only while the fragment's view lifecycle is at least the
 * given state. repeatOnLifecycle cancels them all when the lifecycle drops below that state and
 * launches them again when it returns.
 */
package app.playlistdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.zenvevio.playlistdetail.PlaylistDetailFragment

internal suspend fun PlaylistDetailLifecycleCollector(owner: Fragment, state: Lifecycle.State, fragment: PlaylistDetailFragment) {
    owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // The collectors start in this fixed order (PlaylistLoadCoroutine is this block compiled).
        launch { RefreshCollector(fragment) }
        launch { ModelEventCollector(fragment) }
        launch { VideoFilterCollector(fragment) }
        launch { FilterSelectionCollector(fragment) }
    }
}
