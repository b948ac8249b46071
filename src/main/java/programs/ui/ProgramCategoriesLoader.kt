/*
 * Publishes a fixed list of three categories into the view model's state. It first marks the state
 * loading, then marks it successful, copying the current value each time.
 */
package programs.ui

import com.zenvevio.data.Category
import com.zenvevio.data.State
import com.zenvevio.programs.ProgramsViewModel

class ProgramCategoriesLoader(
    private val mutableViewState: ProgramsViewModel
) {

    suspend fun load() {
        mutableViewState.mutableState.value =
            mutableViewState.mutableState.value.copy(isLoading = true, viewState = State.LOADING)

        val all =
            Category("All")
        val workouts =
            Category("Workouts")
        val meditations =
            Category("Meditations")

        val result = listOf(all, workouts, meditations)

        // Copies the latest value rather than one captured at the start, so fields changed in
        // between are kept.
        mutableViewState.mutableState.value =
            mutableViewState.mutableState.value.copy(subCategories = result, isLoading = false, viewState = State.SUCCESS)
    }
}
