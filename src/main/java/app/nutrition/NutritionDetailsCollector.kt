/*
 * Runs NutritionDetailsCoroutine each time the receiver's view lifecycle reaches the given state,
 * cancelling it below that state. It needs an existing view lifecycle.
 */
package app.nutrition

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.nutrition.NutritionDetailsFragment

internal suspend fun Fragment.NutritionDetailsCollector(
    state: Lifecycle.State,
    fragment: NutritionDetailsFragment
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        NutritionDetailsCoroutine(fragment)
    }
}
