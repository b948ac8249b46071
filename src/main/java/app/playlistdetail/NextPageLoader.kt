/*
 * Loads the next page of videos for the playlist detail screen and merges it into the view model's
 * viewState. Step 0 returns at once if a load is already in progress; otherwise it marks the state
 * LOADING, reads the pagination, filters and tags from the current state and starts the search.
 * Step 1 receives the result after a suspension. The success and error branches both reset
 * loadingType to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playlistdetail

import com.zenvevio.data.VideoListResult
import com.zenvevio.playlistdetail.PlaylistDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.result.ApiResult
import app.result.Error
import app.result.Success
import app.data.VideoSearcher

internal class NextPageLoader(val viewModel: PlaylistDetailViewModel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NextPageLoader(viewModel, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as NextPageLoader).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val viewModel = viewModel
        val step: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                // A page is already being loaded
                if ((viewModel.viewState.value as PlaylistDetailViewState).loadingType == LoadState.LOADING) return Unit
                val viewState = viewModel.viewState
                // No suspension point lies between the LOADING check and this write, so a later
                // call that runs after this write returns at the check without searching.
                viewState.value = (viewState.value as PlaylistDetailViewState).copy(
                    loadingType = LoadState.LOADING,
                    error = null
                )
                val nextPage = (viewModel.viewState.value as PlaylistDetailViewState).pagination.nextPage
                val videoFilters = (viewModel.viewState.value as PlaylistDetailViewState).videoFilters
                // A non-null, non-blank selectedFilter switches the tag argument to filterTagAlt;
                // a null, empty or whitespace-only filter such as "  " falls back to
                // selectedCategoryId.
                val activeTags = if (viewModel.selectedFilter?.isNotBlank() == true) viewModel.filterTagAlt else viewModel.selectedCategoryId
                label = 1
                val repo = viewModel.videoRepository as VideoSearcher
                val searchCall = (suspend { repo.searchVideos(nextPage, videoFilters, activeTags) }).startCoroutineUninterceptedOrReturn(this)
                step = searchCall
                if (searchCall === suspended) return suspended
            }
            1 -> {
                step = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val apiResult = step as ApiResult<VideoListResult>
        if (apiResult is Error) {
            val viewState = viewModel.viewState
            viewState.value = (viewState.value as PlaylistDetailViewState).copy(
                loadingType = null,
                error = PaginationError(apiResult.message)
            )
        } else if (apiResult is Success) {
            // The current list is copied, so the previous state's list is left as it was, and the
            // new page goes after it: 20 shown videos plus a 20-video page give 40.
            val videos = (viewModel.viewState.value as PlaylistDetailViewState).videos.toMutableList()
            videos.addAll((apiResult.data as VideoListResult).videos)
            val viewState = viewModel.viewState
            viewState.value = (viewState.value as PlaylistDetailViewState).copy(
                loadingType = null,
                videos = videos,
                pagination = (apiResult.data as VideoListResult).pagination,
                error = null,
                totalVideos = (apiResult.data as VideoListResult).totalVideos
            )
        }
        return Unit
    }
}
