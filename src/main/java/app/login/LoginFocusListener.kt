/*
 * Reacts to focus changes on the login inputs by recording the focused field on the fragment and,
 * when a field loses focus, showing the matching inline error. Action 0 handles the email field
 * and every other action handles the password field. This listener only reveals errors;
 * LoginStateCollector hides them again when the view model reports no error.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentLoginBinding
import app.util2.MiscUtils
import com.zenvevio.auth.login.LoginFragment

class LoginFocusListener(val fragment: LoginFragment,
                         val input: TextInputEditText,
                         val binding: FragmentLoginBinding,
                         val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with(binding) {
            with(fragment) {
                when (action) {
                    0 -> {
                        // emailInput holds whichever input has focus, or null after blur, so click
                        // action 0 knows which field to dismiss the keyboard for.
                        emailInput = if (hasFocus) input else null
                        // Blank text gives the no-email message; otherwise a non-null error in the
                        // username pair gives the bad-email message. Non-blank text with no error
                        // leaves the box untouched.
                        if (hasFocus.not() && (input.text?.isBlank() == true || getViewModel().username.value.second != null)) {
                            firstInclude.apply {
                                (root as LinearLayout).visibility = View.VISIBLE
                                (text as TextView).text = if (input.text?.isBlank() == true) getString(R.string.error_no_email)
                                            else getString(R.string.error_bad_email)
                            }
                            MiscUtils.setErrorBoxStroke(emailInputLayout, true)
                        }
                    }
                    else -> {
                        emailInput = if (hasFocus) input else null
                        // Only blankness is checked here; other password errors arrive through the
                        // password flow.
                        if (hasFocus.not() && input.text?.isBlank() == true) {
                            secondInclude.apply {
                                (root as LinearLayout).visibility = View.VISIBLE
                                (text as TextView).text = getString(R.string.reset_password_bad_password)
                            }
                            MiscUtils.setErrorBoxStroke(passwordInputLayout, true)
                        }
                    }
                }
            }
        }
    }
}
