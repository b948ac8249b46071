/*
 * Each time the host fragment's view lifecycle reaches minActiveState, runs
 * NutritionFragmentCoroutine(binding, fragment), and cancels it when the lifecycle drops below
 * that state.
 */
package app.nutrition

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.nutrition.NutritionFragment
import app.binding.TabbedLayoutBinding

class FragmentLifecycleLauncher(
    val hostFragment: Fragment,
    val minActiveState: Lifecycle.State,
    val fragment: NutritionFragment,
    val binding: TabbedLayoutBinding
) {
    suspend fun launch() {
        // viewLifecycleOwner exists only while the fragment has a view, so launch must run after
        // the view is created.
        val lifecycle = hostFragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(minActiveState, NutritionFragmentCoroutine(binding, fragment))
    }
}
