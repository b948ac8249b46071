/*
 * Hands every shared view model state emission to NutritionDetailsCollector2's kind 0 branch.
 */
package app.nutrition

import com.zenvevio.nutrition.NutritionDetailsFragment

internal suspend fun refreshCollect(fragment: NutritionDetailsFragment) {
    fragment.sharedViewModel.state.collect(NutritionDetailsCollector2(fragment, 0))
}
