/*
 * Loads the next page of nutrition posts and merges it into the view model's list state. The
 * offset comes from the current state, and each call asks for 5 posts. Success appends to the
 * list, while failure resets the list.
 */
package app.nutrition

import com.zenvevio.data.CategoryType
import com.zenvevio.data.NutritionResult
import com.zenvevio.data.Post
import com.zenvevio.nutrition.NutritionViewModel
import app.result.Error
import app.result.Success
import kotlinx.coroutines.CoroutineScope

internal class SearchResultsLoader(
    val model: NutritionViewModel,
    val query: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = model.repository

        // A null size counts as 0, so the first call asks for posts 0 to 4. If size is 10, the
        // request starts at offset 10.
        val result = repository.fetchPublishedPosts(
            query,
            CategoryType.NUTRITION.category, model.state.value.size ?: 0, 5,
        )

        if (result is Success) {
            val th = result.data as NutritionResult

            val viewState = model.state
            val list = viewState.value.posts.toMutableList()

            // Non-featured posts are appended to the loaded list, featured ones fill the featured section.
            list.addAll((th.posts ?: emptyList<Post>()).filter { it.isFeatured == false })
            // Featured posts replace the earlier section on every page instead of adding to it.
            // Posts whose isFeatured is null match neither filter and are dropped.
            val featuredPosts = (th.posts ?: emptyList<Post>()).filter { it.isFeatured == true }

            // size is taken from the merged list, so it counts only non-featured posts.
            viewState.value = viewState.value.copy(posts = list, featuredPosts = featuredPosts, total = th.total, isLoading = null, size = list.size, header = th.header)
        } else if (result is Error) {
            val viewState = model.state
            // An error clears all loaded posts and resets size to 0, so the next load starts from
            // offset 0 again.
            viewState.value = viewState.value.copy(posts = mutableListOf(), isLoading = null, size = 0, isError = PaginationError(result.message))
        }
    }
}
