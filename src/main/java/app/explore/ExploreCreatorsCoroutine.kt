package app.explore

import app.result.ApiResult
import com.zenvevio.explore.ExploreViewModel
import kotlinx.coroutines.CoroutineScope

/** Explore's first load, creators half: the creators list of the content service. */
internal class ExploreCreatorsCoroutine(
    private val viewModel: ExploreViewModel
) : suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> = viewModel.repository.fetchCreatorList()
}
