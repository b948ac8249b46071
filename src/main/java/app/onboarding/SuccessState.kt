/*
 * Holds a survey list as a ComponentBase, and toString labels it Success.
 */
package app.onboarding

import com.zenvevio.data.OnBoardingSurvey

data class SuccessState(
    val survey: List<OnBoardingSurvey>,
) : ComponentBase() {
    override fun toString(): String = "Success(survey=$survey)"
}
