package onboardingmodels

import android.view.View
import android.widget.CompoundButton
import com.airbnb.epoxy.EpoxyController
import com.zenvevio.R
import com.zenvevio.data.OnBoardingSurvey
import onboarding.OnboardingPageItemView
import onboarding.OnboardingPageItemViewHolder

/**
 * The onboarding survey's page model (what Epoxy's processor makes of OnboardingPageItemView) with the setters
 * the survey's controller calls: the question, its page number and the page count, whether the page shows its
 * "choose an answer" error, and the callbacks of its options, its next button and its close button.
 */
class SurveyPageModel : OnboardingPageItemView() {

    override fun getDefaultLayout(): Int = R.layout.onboarding_fragment_screen

    fun data(survey: OnBoardingSurvey) = apply { onBoardingSurvey = survey }

    /** The page's one-based number. */
    fun position(position: Int) = apply { pageNo = position }

    fun dataNotSelected(notSelected: Boolean) = apply { dataNotSelected = notSelected }

    fun listSize(size: Int) = apply { maxSize = size }

    /** A single-choice option (radio button) was ticked or unticked. */
    fun optionLeftCallback(callback: (CompoundButton, Boolean) -> Unit) = apply {
        onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, checked -> callback(button, checked) }
    }

    /** A multiple-choice option (check box) was ticked or unticked. */
    fun optionRightCallback(callback: (CompoundButton, Boolean) -> Unit) = apply {
        onMultipleCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, checked -> callback(button, checked) }
    }

    /** The next (or start) button; the last argument is the page's zero-based index. */
    fun nextCallback(callback: (OnboardingPageItemView, OnboardingPageItemViewHolder?, View, Int) -> Unit) = apply {
        onClickListener = View.OnClickListener { view -> callback(this, null, view, pageNo - 1) }
    }

    /** The close button; the last argument is the page's zero-based index. */
    fun prevCallback(callback: (OnboardingPageItemView, OnboardingPageItemViewHolder?, View, Int) -> Unit) = apply {
        onCloseClickListener = View.OnClickListener { view -> callback(this, null, view, pageNo - 1) }
    }

    /** The attributes a generated model compares (its listeners by whether they are set), so Epoxy redraws a changed page. */
    private fun attributes() = listOf(runCatching { onBoardingSurvey }.getOrNull(), pageNo, dataNotSelected, maxSize, models) +
        listOf({ onClickListener }, { onCloseClickListener }, { onCheckedChangeListener }, { onMultipleCheckedChangeListener }).map { runCatching(it).isSuccess }

    override fun equals(other: Any?) = other === this || other is SurveyPageModel && super.equals(other) && attributes() == other.attributes()

    override fun hashCode() = 31 * super.hashCode() + attributes().hashCode()
}

/** Adds a survey page, set up by [init], to the controller's models. */
fun EpoxyController.surveyPage(init: SurveyPageModel.() -> Unit) {
    SurveyPageModel().apply(init).addTo(this)
}
