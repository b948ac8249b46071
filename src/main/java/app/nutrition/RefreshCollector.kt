/*
 * Collects the fragment's activity-scoped refresh state with StateCollector(3, fragment).
 */
package app.nutrition

import app.hilt.fragment.StateCollector

class RefreshCollector(
    private val fragment: NutritionPostsFragment
) {
    suspend fun collect() {
        fragment.refreshViewModel.state.collect(StateCollector(3, fragment))
    }
}
