/*
 * Maps a stored API result to the next screen state, with the mode choosing both screen and
 * outcome. Modes 0 to 2 serve the post detail, 3 to 5 nutrition, and 6 and 7 the survey; all
 * others serve registration. The incoming state is ignored, so the output depends only on the
 * constructor arguments.
 */
package app.ui.lambdas

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.data.OnBoardingSurveyResults
import com.zenvevio.data.PostDetail
import com.zenvevio.endeavor.data.response.AuthTokenResponse
import app.nutrition.ErrorState as NutritionDetailsError
import app.nutrition.SuccessState as NutritionDetailsLoaded
import registration.ui.RegistrationViewState
import survey.SurveyError
import survey.SurveyLoaded

/** Builds the next screen state from an API result; [mode] selects the screen and the outcome. */
class StateReducer(val result: ApiResult<*>, val mode: Int) : (Any?) -> Any {
    override fun invoke(state: Any?): Any {
        return when (mode) {
            // Success modes cast result to Success, so pairing a mode with the wrong outcome
            // throws ClassCastException.
            0 -> PostDetailLoaded((result as Success<*>).data as PostDetail)
            1 -> ErrorState((result as Error).message)
            2 -> ErrorState((result as Error).message)
            3 -> NutritionDetailsLoaded((result as Success<*>).data as NutritionDetailsResult)
            4 -> NutritionDetailsError((result as Error).message)
            5 -> NutritionDetailsError((result as Error).message)
            6 -> SurveyLoaded(((result as Success<*>).data as OnBoardingSurveyResults).survey)
            7 -> SurveyError((result as Error).message)
            8 -> RegistrationViewState((result as Success<*>).data as AuthTokenResponse)
            else -> {
                // Every mode outside 0 to 8, negative ones included, lands here and requires an
                // Error.
                val error = result as Error
                RegistrationViewState(errorMessage = error.message, code = error.code)
            }
        }
    }
}
