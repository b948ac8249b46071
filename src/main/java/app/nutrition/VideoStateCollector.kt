/*
 * Collects the player view model's state flow and passes each value to a
 * NutritionDetailsCollector2 built with 2.
 */
package app.nutrition

import com.zenvevio.nutrition.NutritionDetailsFragment

class VideoStateCollector(private val fragment: NutritionDetailsFragment) {
    suspend fun collect() {
        fragment.playerViewModel.state.collect(NutritionDetailsCollector2(fragment, 2))
    }
}
