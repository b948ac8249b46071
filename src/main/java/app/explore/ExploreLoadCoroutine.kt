/*
 * Loads the first explore screen content. It marks the view state as loading, runs the creator and
 * video requests at once, then puts both results into one view state update. Creators are
 * collected first, so the final state holds both lists plus the video pagination and total. A
 * failed request ends loading with an error.
 */
package app.explore

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Creator
import com.zenvevio.data.Video
import com.zenvevio.data.VideoListResult
import com.zenvevio.explore.ExploreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import explore.LoadingState as PageType
import sectiondetail.ui.InitialPageError

internal class ExploreLoadCoroutine(
    private val viewModel: ExploreViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewState = viewModel.viewState
        // Set before the requests start so the screen shows the initial-page loading state while
        // both run.
        viewState.value = viewState.value.copy(loadingState = PageType.INITIAL_PAGE)
        // Both requests run concurrently; index 0 holds the creators, index 1 the videos
        val results: List<ApiResult<*>> = awaitAll(
            scope.async(block = ExploreCreatorsCoroutine(viewModel)),
            scope.async(block = ExploreVideosCoroutine(viewModel))
        )
        val creators = ArrayList<Creator>()
        val videoList = ArrayList<Video>()
        results.forEachIndexed { index, apiResult ->
            when (apiResult) {
                is Success<*> -> {
                    if (index == 0) {
                        creators.addAll(apiResult.data as List<Creator>)
                    }
                    if (index == 1) {
                        videoList.addAll((apiResult.data as VideoListResult).videos)
                        // An error is shown only when both lists come back empty: 0 creators and 0
                        // videos gives an InitialPageError, while 3 creators and 0 videos gives
                        // none.
                        val error = if (creators.isEmpty() && videoList.isEmpty()) {
                            InitialPageError("Something went wrong. Please try again")
                        } else {
                            null
                        }
                        viewState.value = viewState.value.copy(
                            loadingState = null,
                            error = error,
                            videoList = videoList,
                            creatorList = creators,
                            pagination = (apiResult.data as VideoListResult).pagination,
                            totalVideos = (apiResult.data as VideoListResult).totalVideos
                        )
                    }
                }
                is Error -> {
                    viewState.value = viewState.value.copy(
                        loadingState = null,
                        error = InitialPageError(apiResult.message)
                    )
                    // Returning here skips the remaining result, so a creator failure discards
                    // even a successful video response.
                    return
                }
                else -> {
                }
            }
        }
    }
}
