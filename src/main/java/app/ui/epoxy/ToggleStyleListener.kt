/*
 * Restyles a checkable button whenever its checked state changes. When the button becomes checked,
 * it also passes the button's text to the owning ScheduleSectionHeaderModel through clickListener.
 * The typefaces and colors for the selected and unselected states are fixed at construction.
 */
package app.ui.epoxy

import android.graphics.Typeface
import android.widget.CompoundButton

public class ToggleStyleListener(
    private val owner: ScheduleSectionHeaderModel,
    private val selectedTypeface: Typeface,
    private val unselectedTypeface: Typeface,
    private val selectedColor: Int,
    private val unselectedColor: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only call listener if check action (not uncheck action)
        if (isChecked) {
            owner.clickListener(buttonView.text.toString())
        }
        // Styling runs on both check and uncheck, so in a RadioGroup the button that loses its
        // check is reset as well.
        buttonView.typeface = if (isChecked) selectedTypeface else unselectedTypeface
        buttonView.setTextColor(
            if (isChecked) selectedColor else unselectedColor
        )
    }
}
