package survey

import com.zenvevio.data.OnBoardingSurvey

/** The onboarding survey's questions, loaded (app.ui.lambdas.StateReducer's mode 6). */
data class SurveyLoaded(val survey: List<OnBoardingSurvey>)

/** The onboarding survey could not be loaded (StateReducer's mode 7). */
data class SurveyError(val message: String)
