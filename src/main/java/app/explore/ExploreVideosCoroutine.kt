package app.explore

import app.result.ApiResult
import com.zenvevio.explore.ExploreViewModel
import kotlinx.coroutines.CoroutineScope

/** Explore's first load, videos half: the first page of classes with the applied filters. */
internal class ExploreVideosCoroutine(
    private val viewModel: ExploreViewModel
) : suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> =
        viewModel.videoRepository.searchVideos(0, viewModel.viewState.value.filterApplied, null)
}
