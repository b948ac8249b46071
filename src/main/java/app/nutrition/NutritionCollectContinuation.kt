/*
 * Hands every details-state emission to NutritionDetailsCollector2's kind 1 branch.
 */
package app.nutrition

import com.zenvevio.nutrition.NutritionDetailsFragment

internal suspend fun nutritionCollect(fragment: NutritionDetailsFragment) {
    fragment.nutritionViewModel.detailsState.collect(NutritionDetailsCollector2(fragment, 1))
}
