/*
 * Collects the fragment's cast state flow and passes each emitted value to a
 * NutritionDetailsCollector2 built with 4.
 */
package app.nutrition

import com.zenvevio.nutrition.NutritionDetailsFragment

class CastStateCollector(private val fragment: NutritionDetailsFragment) {
    suspend fun collect() {
        fragment.chromeCastViewModel.castState.collect(NutritionDetailsCollector2(fragment, 4))
    }
}
