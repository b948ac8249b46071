/*
 * A state-update function that ignores the current component and returns a copy of the given
 * SuccessState holding the supplied survey list, whatever the variant value.
 */
package app.onboarding

import com.zenvevio.data.OnBoardingSurvey

class SurveyStateUpdate(
    val state: SuccessState,
    survey: ArrayList<OnBoardingSurvey>,
    val variant: Int,
) : (ComponentBase) -> ComponentBase {
    val survey: List<OnBoardingSurvey> = survey

    // Every variant replaces the survey list of the given state.
    override fun invoke(current: ComponentBase): ComponentBase =
        when (variant) {
            0 -> state.copy(survey = survey)
            1 -> state.copy(survey = survey)
            else -> state.copy(survey = survey)
        }
}
