/*
 * Ties search collection to the fragment's view lifecycle, so collection restarts each time the
 * view reaches the given state.
 */
package app.nutrition

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.nutrition.NutritionSearchFragment
import kotlinx.coroutines.CoroutineScope

/** Runs [NutritionSearchCollector] each time the fragment's view lifecycle reaches [owner]. */
internal class FragmentSearchCollector(
    val fragment: Fragment,
    val owner: Lifecycle.State,
    val searchFragment: NutritionSearchFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The view lifecycle is used rather than the fragment's own, so collection stops once the
        // view is destroyed.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle

        // This suspends until that lifecycle is destroyed; the collector is cancelled whenever the
        // lifecycle drops below owner.
        lifecycle.repeatOnLifecycle(owner, NutritionSearchCollector(searchFragment))
    }
}
