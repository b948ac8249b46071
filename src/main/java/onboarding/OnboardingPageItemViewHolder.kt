/*
 * Builds the selectable options of an onboarding page. When Epoxy hands the holder its view,
 * bindView creates the binding and appends one styled button per survey option. Single-choice
 * surveys get radio buttons in radioGroup, and multiple-choice surveys get check boxes in
 * container. The holder shares its model with OnboardingPageItemView, which swaps the model and
 * clears both groups before calling bindView again. Each button starts checked as its option's
 * isSelected says and reports changes to a listener taken from the model.
 */
package onboarding

import androidx.core.content.ContextCompat

import androidx.core.content.res.ResourcesCompat
import com.google.android.material.checkbox.MaterialCheckBox

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyHolder
import com.zenvevio.R

import databinding.OnboardingFragmentScreenBinding

/**
 * model is mutable so a recycled holder can be pointed at another page's model before its options
 * are rebuilt.
 */
class OnboardingPageItemViewHolder(var model: OnboardingPageItemView) :
    EpoxyHolder() {

    /**
     * Assigned in bindView; reading it before that throws.
     */
    lateinit var binding: OnboardingFragmentScreenBinding
    public override fun bindView(itemView: View) {
        binding = OnboardingFragmentScreenBinding.bind(itemView)
        val screenBinding = binding

        // single selection: one radio button per option
            if(!model.onBoardingSurvey.allowMultipleSelection) {
                model.onBoardingSurvey.options.forEach() { item->
                    val radiobutton = com.google.android.material.radiobutton.MaterialRadioButton(screenBinding.root.context, null).apply {
                        this.text = item.text
                        // A fresh id per button lets the RadioGroup tell the buttons apart when it
                        // keeps only one checked.
                        this.id = View.generateViewId()
                        this.isChecked = item.isSelected
                        // Each radio row is a fixed 60dp high, with 20dp of margin above and
                        // below.
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            context.resources.getDimensionPixelSize(R.dimen.dp_60)
                        )
                        params.setMargins(
                            0,
                            context.resources.getDimensionPixelSize(R.dimen.dp_20),
                            0,
                            context.resources.getDimensionPixelSize(R.dimen.dp_20)
                        )
                        this.layoutParams = params
                        this.setPadding(0, 0, 0, 0)
                        this.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.dp_14)
                        // The default button graphic is removed, and checker_radio is drawn at the
                        // start instead, 14dp from the text.
                        this.buttonDrawable = null
                        this.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.checker_radio,
                            null
                        ), null, null, null)
                        this.gravity = Gravity.CENTER_VERTICAL
                        this.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                        this.setTextAppearance(R.style.text_shell_card_title_enabled)
                    }
                    // The listener is attached after isChecked is set, so the initial checked
                    // state fires no callback.
                    radiobutton.setOnCheckedChangeListener(model.onCheckedChangeListener!!)

                    screenBinding.radioGroup.addView(radiobutton)

                }
            }
            // multiple selection: one check box per option
            if(model.onBoardingSurvey.allowMultipleSelection) {

                model.onBoardingSurvey.options.forEach() { item->
                    val radiobutton = MaterialCheckBox(screenBinding.root.context, null).apply {
                        this.text = item.text
                        this.id = View.generateViewId()
                        this.isChecked = item.isSelected
                        // Check boxes wrap their content with no margins, unlike the fixed-height
                        // radio rows.
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(
                            0,
                            0,
                            0,
                            0
                        )
                        this.layoutParams = params
                        this.setPadding(0, 0, 0, 0)
                        this.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.dp_20)
                        this.buttonDrawable = null
                        this.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.checker_check,
                            null
                        ), null, null, null)
                        this.setTextAppearance(R.style.text_shell_card_title_enabled)

                    }
                    radiobutton.setOnCheckedChangeListener(model.onMultipleCheckedChangeListener!!)
                    // Check boxes go into container rather than a RadioGroup, so several can stay
                    // checked at once.
                    screenBinding.container.addView(radiobutton)

                }
            }


    }
}
