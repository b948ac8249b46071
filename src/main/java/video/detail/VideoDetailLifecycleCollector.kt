/*
 * Ties the fragment's two flow collections to its view lifecycle, running both at once while that
 * lifecycle is at least the given state.
 */
package video.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.vdp.VideoDetailFragment
import kotlinx.coroutines.launch

/** Collects the view model's flows while the view lifecycle is at least [lifecycleState]. */
class VideoDetailLifecycleCollector(
    val owner: Fragment,
    val lifecycleState: Lifecycle.State,
    val fragment: VideoDetailFragment
) {
    suspend fun collect() {
        // repeatOnLifecycle restarts the block each time the view lifecycle reaches lifecycleState
        // and cancels it when it drops below. collect() therefore suspends until that lifecycle is
        // destroyed. Reading viewLifecycleOwner throws if the fragment has no view.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            // Separate launches let the two collections run side by side, so neither has to finish
            // before the other starts.
            launch {
                VideoDetailEventCollector(fragment).collect()
            }
            launch {
                VideoDetailStateCollector2(fragment).collect()
            }
        }
    }
}
