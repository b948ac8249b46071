/*
 * Loads the nutrition subcategories into the view model's categoryResultState. It first marks the
 * state as loading, then asks the hub for the nutrition category path. On Success it stores the
 * subcategories, and on Error it stores the message; either way loading is cleared.
 */
package app.nutrition

import com.zenvevio.data.CategoryResult
import com.zenvevio.data.CategoryType
import com.zenvevio.data.State
import com.zenvevio.nutrition.NutritionCategoryViewModel
import app.util.toPathSegment
import app.result.Error
import app.result.Success

class CategoryLoader(val viewModel: NutritionCategoryViewModel) {
    suspend fun load() {
        val state = viewModel.categoryResultState
        // Observers see LOADING before the suspending hub call starts.
        state.value = state.value.copy(isLoading = true, viewState = State.LOADING)
        val hub = viewModel.hub
        // The path is a leading slash followed by the category's path segment.
        val slug = "/" + CategoryType.NUTRITION.category.toPathSegment()
        when (val result = hub.zzh(slug)) {
            is Success -> state.value = state.value.copy(
                subCategories = (result.data as CategoryResult).subCategories,
                isLoading = false,
                viewState = State.SUCCESS
            )
            is Error -> state.value = state.value.copy(isLoading = false, message = result.message, viewState = State.ERROR)
            else -> Unit
        }
    }
}
