/*
 * Copies text typed into one EditText into the referral fragment's view model, with kind choosing
 * the target field: 0 for firstName, 1 for lastName, and any other value for email. Only
 * afterTextChanged acts; the before- and on-change callbacks do nothing for every kind. Each edit
 * either empties the input or stores StringUtils.trim of the text in the chosen field.
 */
package app.profile

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util.StringUtils
import app.util2.MiscUtils
import app.util2.isBlankText
import com.zenvevio.profile.ReferralFragment

class ReferralInputWatcher(
    private val input: EditText,
    private val fragment: ReferralFragment,
    private val kind: Int
) : TextWatcher {
    /**
     * Emptying the input with setText makes Android run the attached watchers again for the new
     * empty text, so this method is re-entered once after a clear.
     */
    override fun afterTextChanged(editable: Editable?) {
        val fragment = this.fragment
        val text = this.input
        when (kind) {
            0 -> {
                // When MiscUtils.isBlankText returns false, the input is emptied and no field is
                // written. When it returns true, the trimmed text becomes firstName.
                if (!MiscUtils.isBlankText(editable)) {
                    text.setText("")
                } else {
                    val model = fragment.viewModel()
                    model.firstName.value = StringUtils.trim(editable.toString()).toString()
                }
            }
            // This follows the same pattern as kind 0, but writes lastName.
            1 -> {
                if (!MiscUtils.isBlankText(editable)) {
                    text.setText("")
                } else {
                    val model = fragment.viewModel()
                    model.lastName.value = StringUtils.trim(editable.toString()).toString()
                }
            }
            else -> {
                // Every kind other than 0 or 1 lands here, so an unexpected kind writes email.
                if (!MiscUtils.isBlankText(editable)) {
                    text.setText("")
                } else {
                    val model = fragment.viewModel()
                    model.email.value = StringUtils.trim(editable.toString()).toString()
                }
            }
        }
    }

    private fun unusedChangeOne(first: Int, second: Int, third: Int, sequence: CharSequence) {
    }

    private fun unusedChangeTwo(first: Int, second: Int, third: Int, sequence: CharSequence) {
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    private fun unusedChangeThree(first: Int, second: Int, third: Int, sequence: CharSequence) {
    }

    private fun unusedChangeFour(first: Int, second: Int, third: Int, sequence: CharSequence) {
    }

    private fun unusedChangeFive(first: Int, second: Int, third: Int, sequence: CharSequence) {
    }

    private fun unusedChangeSix(first: Int, second: Int, third: Int, sequence: CharSequence) {
    }
}
