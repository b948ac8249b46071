package app.nutrition

import com.zenvevio.data.Post

/**
 * Render state of the nutrition screen.
 */
data class NutritionViewState(
    val featuredPosts: List<Post> = emptyList(),
    val posts: List<Post> = emptyList(),
    val header: String? = null,
    val total: Int? = 0,
    val size: Int? = 0,
    val isLoading: NutritionLoadState? = NutritionLoadState.LOADING_PAGE,
    val isError: PaginationError? = null,
)
