package registration.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.view.binding.FrameTextsBinding
import com.zenvevio.R
import com.zenvevio.data.PasswordValidationState

/**
 * The password rules under a password field (layout_password_validation): each rule's row is marked met or
 * not met as the password is typed.
 */
fun showPasswordRules(binding: FrameTextsBinding, state: PasswordValidationState) {
    markRules(binding, state, showErrors = false)
}

/**
 * The rules when the field loses focus: the rule list is shown (the error label hidden) and each rule that
 * the password does not meet is marked as an error.
 */
fun checkPasswordRules(binding: FrameTextsBinding, state: PasswordValidationState) {
    binding.errorLabel.visibility = android.view.View.GONE
    binding.validations.visibility = android.view.View.VISIBLE
    markRules(binding, state, showErrors = true)
}

private fun markRules(binding: FrameTextsBinding, state: PasswordValidationState, showErrors: Boolean) {
    mark(binding.thirdTextView, state.isEightCharLong(), showErrors)
    mark(binding.fourthTextView, state.hasOneLowerCaseChar, showErrors)
    mark(binding.fifthTextView, state.hasOneNumber, showErrors)
    mark(binding.sixthTextView, state.getHasOneSpecialChar(), showErrors)
    mark(binding.seventhTextView, state.hasOneCapitalChar, showErrors)
}

private fun mark(rule: TextView, met: Boolean, showErrors: Boolean) {
    // Met rules are selected (their state list shows the tick); the colour tells met, pending and failed apart.
    rule.isSelected = met
    val color = when {
        met -> R.color.password_rule_met
        showErrors -> R.color.password_rule_failed
        else -> R.color.password_rule_pending
    }
    rule.setTextColor(ContextCompat.getColor(rule.context, color))
}
