/*
 * Collects the fragment's categoryViewModel.categoryResultFlow with a ResultCollector given the
 * binding, 3 and the fragment, suspending while it collects.
 */
package app.nutrition

import app.binding.TabbedLayoutBinding
import app.hilt.fragment.ResultCollector
import com.zenvevio.nutrition.NutritionFragment

class NutritionCategoryCollector(
    private val holder: TabbedLayoutBinding,
    private val fragment: NutritionFragment
) {
    suspend fun collect() {
        fragment.categoryViewModel.categoryResultFlow.collect(ResultCollector(holder, 3, fragment))
    }
}
