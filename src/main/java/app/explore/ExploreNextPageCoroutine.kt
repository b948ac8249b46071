/*
 * Fetches the next page of search results for the current filters and appends it to the videos
 * already in the view state. The returned pagination replaces the old one, so each successful call
 * moves forward the page that the next call requests.
 */
package app.explore

import app.result.Error
import app.result.Success
import com.zenvevio.explore.ExploreViewModel
import kotlinx.coroutines.CoroutineScope
import com.zenvevio.data.VideoListResult
import explore.LoadingState as PageType
import sectiondetail.ui.PaginationError

internal class ExploreNextPageCoroutine(
    private val viewModel: ExploreViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewState = viewModel.viewState
        // Page 0 is loaded as the initial page
        viewState.value = viewState.value.copy(
            loadingState = if (viewState.value.pagination.nextPage == 0) PageType.INITIAL_PAGE else PageType.NEXT_PAGE,
            error = null
        )
        val nextPage = viewState.value.pagination.nextPage
        val videoFilters = viewState.value.filterApplied
        val result = viewModel.videoRepository.searchVideos(nextPage, videoFilters, null)
        when (result) {
            is Error -> {
                // On failure the existing list and pagination are kept, so a retry asks for the
                // same page again.
                viewState.value = viewState.value.copy(
                    loadingState = null,
                    error = PaginationError(result.message)
                )
            }

            is Success -> {
                // A new list is built so the previous state's list is left unchanged; 20 shown
                // plus 10 fetched gives 30.
                val videos = ArrayList(viewState.value.videoList)
                videos.addAll(result.data.videos)
                val current = viewState.value
                val pagination = result.data.pagination
                val totalVideos = result.data.totalVideos
                viewState.value = current.copy(
                    loadingState = null,
                    error = null,
                    videoList = videos,
                    pagination = pagination,
                    totalVideos = totalVideos
                )
            }

            else -> {
            }
        }
    }
}
