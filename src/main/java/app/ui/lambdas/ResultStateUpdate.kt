package app.ui.lambdas

import app.onboarding.ComponentBase
import app.onboarding.ErrorState
import app.onboarding.SuccessState
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.OnBoardingSurvey
import com.zenvevio.data.OnBoardingSurveyResults

/**
 * The onboarding screen's state from the survey's load result: kind 6 a loaded survey (its questions, one page
 * each), kind 7 the load error's message.
 */
class ResultStateUpdate(private val result: ApiResult<Any?>, private val kind: Int) : (ComponentBase) -> ComponentBase {
    override fun invoke(current: ComponentBase): ComponentBase = when (kind) {
        6 -> SuccessState(surveysOf((result as Success).data))
        else -> ErrorState((result as Error).message)
    }

    @Suppress("UNCHECKED_CAST")
    private fun surveysOf(data: Any?): List<OnBoardingSurvey> = when (data) {
        is OnBoardingSurveyResults -> data.survey
        is List<*> -> data as List<OnBoardingSurvey>
        else -> emptyList()
    }
}
