package app.hilt.fragment

import app.nutrition.NutritionPostsFragment
import app.state.FragmentState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the shared refresh state on a posts page ([kind] 1 a [LifeStylePostsFragment], 3 a
 * [NutritionPostsFragment]): when a refresh is required (after signing in or subscribing, which
 * changes which posts are open), the page's posts are loaded again from the first page.
 */
class StateCollector(private val kind: Int, private val fragment: Any) : FlowCollector<FragmentState> {
    override suspend fun emit(value: FragmentState) {
        if (!value.isRefreshRequired) return
        when (kind) {
            1 -> (fragment as LifeStylePostsFragment).viewModel.apply {
                state.value = LifeStyleViewState()
                loadPage(if (tabPosition == 0) null else category)
            }
            else -> (fragment as NutritionPostsFragment).nutritionViewModel.apply {
                state.value = app.nutrition.NutritionViewState()
                search(if (tabPosition == 0) null else categoryKey)
            }
        }
    }
}
