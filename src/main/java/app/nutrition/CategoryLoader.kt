package app.nutrition

import com.zenvevio.data.CategoryResult
import com.zenvevio.data.CategoryType
import com.zenvevio.data.State
import com.zenvevio.nutrition.NutritionCategoryViewModel
import app.json2.AnalyticsLogger
import app.result.Error
import app.result.Success

class CategoryLoader(val viewModel: NutritionCategoryViewModel) {
    suspend fun load() {
        val state = viewModel._categoryDetails
        // Loading is flagged before the request, so observers see it while the call suspends.
        state.value = state.value.copy(isLoading = true, state = State.LOADING)
        val hub = viewModel.hub
        val slug = "/" + AnalyticsLogger.toSlug(CategoryType.NUTRITION.category)
        // Results other than Success or Error leave the state as it is.
        when (val result = hub.zzh(slug)) {
            is Success -> state.value = state.value.copy(
                subCategories = (result.value as CategoryResult).subCategories,
                state = State.SUCCESS
            )
            is Error -> state.value = state.value.copy(error = result.error, state = State.ERROR)
            else -> Unit
        }
    }
}
