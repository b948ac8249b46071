/*
 * Each time the host fragment's view lifecycle reaches minActiveState, starts three child
 * coroutines that collect scroll-to-top events, the posts view model state and the shared refresh
 * state. repeatOnLifecycle cancels them when the lifecycle falls below that state and restarts
 * them when it returns.
 */
package app.nutrition

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.RecyclerBinding as FragmentNutritionPostsBinding
import kotlinx.coroutines.launch

class PostsLifecycleCollector(
    val hostFragment: Fragment,
    val minActiveState: Lifecycle.State,
    val binding: FragmentNutritionPostsBinding,
    val fragment: NutritionPostsFragment
) {
    suspend fun collect() {
        val lifecycle = hostFragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(minActiveState) {
            // The three collectors of the posts page, each in its own coroutine.
            launch { PostsFlowCollector(binding).collect() }
            launch { NutritionViewModelCollector(fragment, binding).collect() }
            launch { RefreshCollector(fragment).collect() }
        }
    }
}
