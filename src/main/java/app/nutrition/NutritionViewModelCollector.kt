/*
 * Collects the posts fragment's nutritionViewModel state with a ResultCollector given the
 * fragment, 4 and the binding.
 */
package app.nutrition

import app.binding.RecyclerBinding as FragmentNutritionPostsBinding
import app.hilt.fragment.ResultCollector

class NutritionViewModelCollector(
    private val fragment: NutritionPostsFragment,
    private val binding: FragmentNutritionPostsBinding
) {
    suspend fun collect() {
        fragment.nutritionViewModel.state.collect(ResultCollector(fragment, 4, binding))
    }
}
