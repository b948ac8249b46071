/*
 * Collects the nutrition view model's playback URL flow and passes each value to a
 * NutritionDetailsCollector2 built with 3.
 */
package app.nutrition

import com.zenvevio.nutrition.NutritionDetailsFragment

class NutritionStateCollector(private val fragment: NutritionDetailsFragment) {
    suspend fun collect() {
        fragment.nutritionViewModel.playbackUrl.collect(NutritionDetailsCollector2(fragment, 3))
    }
}
