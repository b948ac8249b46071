/*
 * Feeds the view model's event stream to the search fragment for as long as the calling coroutine
 * runs.
 */
package app.nutrition

import app.hilt.fragment.CollectorAdapter
import com.zenvevio.nutrition.NutritionSearchFragment
import com.zenvevio.nutrition.NutritionViewModel
import kotlinx.coroutines.CoroutineScope

/** Collects the view model's events into the search fragment. */
internal class SearchFlowCollector(
    val searchFragment: NutritionSearchFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment's view model must be a NutritionViewModel, or this cast throws.
        val vm = searchFragment.viewModel.value as NutritionViewModel

        vm.events.collect(CollectorAdapter(4, searchFragment))
    }
}
