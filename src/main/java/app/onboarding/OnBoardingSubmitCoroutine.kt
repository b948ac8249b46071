/*
 * Submits the surveys through session.zzp(). On success it builds a JSON record of each question's
 * answer, tracks it as an onboarding_responses event, clears loading and emits SurveySubmitted
 * with the returned message. On error it clears loading and emits SurveySubmitFailed.
 */
package app.onboarding

import app.result.Error
import app.result.Success
import com.zenvevio.data.SubmitSurvey
import com.zenvevio.onboarding.OnBoardingViewModel
import org.json.JSONArray
import org.json.JSONObject

suspend fun OnBoardingViewModel.submitOnBoarding(surveys: SuccessState) {
    when (val onBoardingResult = session.zzp(surveys.survey)) {
        is Success -> {
            val props = JSONObject()
            props.put("user_id", preferences.getUserId())
            // With no credentials, email is dropped rather than stored, since JSONObject.put with
            // a null value removes the key.
            props.put("email", preferences.credentials?.emailId)
            val surveyList = JSONArray()
            for (survey in surveys.survey) {
                val selectedOptions = survey.options.filter { it.isSelected }
                val isSkipped = survey.isSkipped
                val optionsList = selectedOptions.map { it.text }

                // A skipped question answers with an empty string. Otherwise one selected option
                // gives a bare string, while zero or several give a JSON array, e.g. ["A","B"].
                var answer: Any = if(isSkipped) "" else JSONArray(optionsList)
                if(!isSkipped && optionsList.size == 1){
                    answer = optionsList.first()
                }
                surveyList.put(
                    JSONObject()
                        .put("skipped", isSkipped)
                        .put("question", survey.question)
                        .put("answer", answer)
                )
            }
            props.put("data", surveyList)
            iterableApi.track("onboarding_responses", props)
            setLoading(false)
            events.tryEmit(SurveySubmitted((onBoardingResult.data as SubmitSurvey).message))

        }

        is Error -> {
            setLoading(false)
            events.tryEmit(SurveySubmitFailed(onBoardingResult.message))
        }
    }
}
