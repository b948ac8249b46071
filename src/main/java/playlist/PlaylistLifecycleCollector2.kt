/*
 * Runs the state-collecting block each time the fragment's view lifecycle reaches the given state
 * and cancels it when the lifecycle drops below that state; run suspends until that lifecycle is
 * destroyed.
 */
package playlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.playlist.CustomPlaylistFragment

class PlaylistLifecycleCollector2(
    private val activity: Fragment,
    private val lifecycle: Lifecycle.State,
    private val fragment: CustomPlaylistFragment
) {
    suspend fun run() {
        activity.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycle, PlaylistStateCollectorBlock(fragment))
    }
}
