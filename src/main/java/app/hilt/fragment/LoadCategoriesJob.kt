/*
 * Loads the lifestyle subcategories into the category view model's state. It first marks the state
 * loading, then fetches the category by its path. On success it stores the subcategories; on error
 * it stores the message. Either way it clears the loading flag. Invoking it as a scoped suspend
 * function just calls run().
 */
package app.hilt.fragment

import app.result.Error
import app.result.Success
import app.util.toPathSegment
import com.zenvevio.data.CategoryType
import com.zenvevio.data.State
import com.zenvevio.lifestyle.LifeStyleCategoryViewModel
import kotlinx.coroutines.CoroutineScope

class LoadCategoriesJob(private val viewModel: LifeStyleCategoryViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.state.value = viewModel.state.value.copy(isLoading = true, viewState = State.LOADING)

        // The path is "/" followed by the lifestyle category turned into a path segment.
        when (val apiResult = viewModel.repository.fetchCategory("/${CategoryType.LIFESTYLE.category.toPathSegment()}")) {
            is Success -> {
                viewModel.state.value = viewModel.state.value.copy(
                    subCategories = apiResult.data.subCategories.orEmpty(),
                    isLoading = false,
                    viewState = State.SUCCESS
                )
            }
            is Error -> {
                // On error the earlier subcategories are replaced with an empty list, not kept.
                viewModel.state.value = viewModel.state.value.copy(subCategories = emptyList(), message = apiResult.message, isLoading = false, viewState = State.ERROR)
            }
        }
    }
}
