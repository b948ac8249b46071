/*
 * Fetches the next page of lifestyle posts and merges it into LifeStyleViewModel's state.
 * Non-featured posts are appended to those already loaded. Featured posts are replaced by this
 * page's featured ones. Either outcome sets isLoading to null.
 */
package app.hilt.fragment

import app.result.Error
import app.result.Success
import com.zenvevio.data.CategoryType
import com.zenvevio.lifestyle.LifeStyleViewModel
import kotlinx.coroutines.CoroutineScope

class LoadPostsJob(private val viewModel: LifeStyleViewModel, private val categoryId: String?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        // The offset is state.size, or 0 if null, and the page size is 5. size counts only
        // non-featured posts, so after pages with 5 and 4 of them the next request starts at
        // offset 9.
        when (val apiResult = viewModel.repository.fetchLifestyleCategories(categoryId, CategoryType.LIFESTYLE.category, viewModel.state.value.size ?: 0, 5)) {
            is Success -> {

                val postsList = viewModel.state.value.posts.toMutableList()
                // Posts whose isFeatured is null match neither filter, so they appear in neither
                // list.
                postsList.addAll(apiResult.data.posts?.filter { it.isFeatured == false } ?: emptyList())

                viewModel.state.apply {
                    value = value.copy(
                        featuredPosts = apiResult.data.posts?.filter { it.isFeatured == true } ?: emptyList(),
                        posts = postsList,
                        header = apiResult.data.header,
                        isLoading = null,
                        total = apiResult.data.total,
                        size = postsList.size
                    )
                }
            }
            is Error -> {

                // posts and size stay unchanged, so a retry asks for the same offset again.
                viewModel.state.apply {
                    value = value.copy(
                        message = apiResult.message,
                        isLoading = null,
                        isError = PaginationError(apiResult.message)
                    )
                }
            }
        }

    }
}
