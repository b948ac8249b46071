package registration.ui

import android.view.View
import android.widget.EditText
import app.util2.MiscUtils
import com.zenvevio.auth.registration.RegistrationFragment

/**
 * The sign-up password field's focus listener, which R8 merged into form/FocusChangeHandler (its kinds other
 * than 0; kind 0 animates the player SDK's TV list items): on focus the rule list shows; on leaving the field
 * the rules are checked, and an empty or invalid password marks the field.
 */
internal class PasswordFocusHandler(
    private val fragment: RegistrationFragment,
    private val editText: EditText
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with(fragment) {
            // Holds the focused field, and is cleared when it loses focus.
            nameEditText = if (hasFocus) editText else null

            val validation = binding.passwordValidation
            if (hasFocus) {
                // On focus the rule list shows and any earlier error label hides.
                validation.root.visibility = View.VISIBLE
                validation.errorLabel.visibility = View.GONE
                validation.validations.visibility = View.VISIBLE
            } else {
                // Throws if the state has no value yet.
                val passwordState = viewModel.passwordValidationState.value!!
                if (!passwordState.isPasswordValid()) {
                    MiscUtils.setErrorBoxStroke(binding.passwordText, true)
                    if (passwordState.password.isEmpty()) {
                        validation.errorLabel.visibility = View.VISIBLE
                        validation.validations.visibility = View.GONE
                        // An empty password shows only the error label and skips the per-rule hints.
                        return
                    }
                }
                checkPasswordRules(validation, passwordState)
            }
        }
    }
}
