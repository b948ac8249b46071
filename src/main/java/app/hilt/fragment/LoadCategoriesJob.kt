package app.hilt.fragment

import app.result.ApiResult
import app.util.toPathSegment
import com.zenvevio.data.CategoryType
import com.zenvevio.data.State
import com.zenvevio.lifestyle.LifeStyleCategoryViewModel

class LoadCategoriesJob(private val viewModel: LifeStyleCategoryViewModel) {

    suspend fun run() {
        // Set before the request so observers see the loading state while the call suspends.
        viewModel.state.value = viewModel.state.value.copy(isLoading = true, state = State.LOADING)

        when (val apiResult = viewModel.repository.fetchCategory("/${CategoryType.LIFESTYLE.category.toPathSegment()}")) {
            is ApiResult.Success -> {
                // A null subcategory list is stored as empty.
                viewModel.state.value = viewModel.state.value.copy(
                    subCategories = apiResult.data.subCategories.orEmpty(),
                    state = State.SUCCESS
                )
            }
            is ApiResult.Error -> {
                // On error the subcategories are cleared, so no list from an earlier success
                // remains.
                viewModel.state.value = viewModel.state.value.copy(subCategories = emptyList(), message = apiResult.message, state = State.ERROR)
            }
        }
    }
}
