/*
 * Renders a schedule section header: a title plus a row of radio buttons. The selected button gets
 * a medium font and black text, and the others get a regular font and the secondary color. bind
 * uses the model's attributes to fill the title, show or hide the meditation button, set the
 * group's weight total and restyle every child. A ToggleStyleListener on each button then keeps
 * the styling in step with later taps and reports checks through the listener attribute.
 * RadioGroupHolder supplies the binding that bind reads.
 */
package app.ui.epoxy

import android.graphics.Typeface
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat.getFont
import androidx.core.view.children

import app.binding.CommentsBinding
import app.binding.SectionHeaderBinding

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zenvevio.R

@EpoxyModelClass(layout = R.layout.home_schedule_section_header)
abstract class HomeScheduleSectionHeaderView : EpoxyModelWithHolder<RadioGroupHolder>() {

    @EpoxyAttribute
    lateinit var sectionHeader: String

    @EpoxyAttribute
    var selectedIndex = 0

    /**
     * Left out of hashing and toString, so a new lambda alone does not make Epoxy treat the model
     * as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash, EpoxyAttribute.Option.DoNotUseInToString)
    var listener: ((Int) -> Unit)? = null

    @EpoxyAttribute
    var gravity: Int = 0

    @EpoxyAttribute
    var hasMeditations: Boolean = false

    override fun bind(holder: RadioGroupHolder) {
        val binding = holder.binding

        val image = binding.image as SectionHeaderBinding
        image.title.text = sectionHeader
        image.title.gravity = gravity

        val meditationBtn =
            binding.webView as MaterialRadioButton

        meditationBtn.visibility =
            if (hasMeditations) View.VISIBLE else View.GONE

        // The weight total drops from 4 to 3 when the meditation button is GONE, so the group no
        // longer reserves weight for it.
        val weightSum = if (hasMeditations) 4f else 3f
        val radioGroup = binding.layout as RadioGroup
        radioGroup.weightSum = weightSum


        // Indexes count every child, including a GONE meditation button, so selectedIndex must
        // follow that same positioning.
        for ((index, view) in radioGroup.children.withIndex()) {

            val radioBtn = view as MaterialRadioButton

            val selectedTypeface = getFont(radioBtn.context, R.font.medium)
            val normalTypeFace = getFont(radioBtn.context, R.font.regular)

            val selectedTextColor = getColor(radioBtn.context, R.color.black)
            val normalTextColor = getColor(radioBtn.context, R.color.secondary)


            radioBtn.isChecked = (index == selectedIndex)

            if (index == selectedIndex) {
                radioBtn.typeface = selectedTypeface
                radioBtn.setTextColor(selectedTextColor)

            } else {
                radioBtn.typeface = normalTypeFace
                radioBtn.setTextColor(normalTextColor)
            }

            // Attached after isChecked is set, so this bind's own selection change does not reach
            // the new listener.
            radioBtn.setOnCheckedChangeListener(
                ToggleStyleListener(
                    model = this,
                    selectedTypeface = selectedTypeface,
                    normalTypeface = normalTypeFace,
                    selectedTextColor = selectedTextColor,
                    normalTextColor = normalTextColor
                )
            )
        }
    }
}

/**
 * Restyles a button whenever its checked state flips, and holds the model so that its listener
 * attribute is read at callback time.
 */
private class ToggleStyleListener(
    private val model: HomeScheduleSectionHeaderView,
    private val selectedTypeface: Typeface?,
    private val normalTypeface: Typeface?,
    private val selectedTextColor: Int,
    private val normalTextColor: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            buttonView.typeface = selectedTypeface
            buttonView.setTextColor(selectedTextColor)
            // Passes the button's view id, not its position in the group, so callers receive ids
            // rather than values comparable to selectedIndex.
            model.listener?.invoke(buttonView.id)
        } else {
            buttonView.typeface = normalTypeface
            buttonView.setTextColor(normalTextColor)
        }
    }
}

class RadioGroupHolder : EpoxyHolder() {
    lateinit var binding: CommentsBinding

    override fun bindView(itemView: View) {
        binding = CommentsBinding.bind(itemView)
    }
}
