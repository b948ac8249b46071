/*
 * Immutable snapshot of the LifeStyle list, featured posts, paging counters, load phase and error;
 * it starts in LOADING_PAGE with empty lists.
 */
package app.hilt.fragment

import com.zenvevio.data.Post

data class LifeStyleViewState(
    val featuredPosts: List<Post> = emptyList(),
    val posts: List<Post> = emptyList(),
    val message: String? = null,
    val header: String? = null,
    val isLoading: LifeStyleLoadState? = LifeStyleLoadState.LOADING_PAGE,
    val total: Int? = 0,
    val size: Int? = 0,
    val isError: PaginationError? = null
)
