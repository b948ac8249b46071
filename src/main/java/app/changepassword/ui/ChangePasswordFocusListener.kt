/*
 * Reacts to focus changes on the three password fields, with type choosing the field: 0 for old
 * password, 1 for new password, and any other value for confirm password. Each branch first
 * records the focused field on the fragment, or null on blur, which ChangePasswordClickListener
 * later reads. On blur, an empty field reveals an included error row and marks its box through
 * setBoxStrokeColorState(..., false). The new-password branch drives the footer instead, showing
 * rule checks while focused and a result on blur.
 */
package app.changepassword.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import registration.ui.checkPasswordRules
import com.google.android.material.textfield.TextInputEditText
import com.zenvevio.data.PasswordValidationState
import com.zenvevio.profile.changepassword.ChangePasswordFragment
import com.zenvevio.profile.databinding.FragmentChangePasswordBinding

class ChangePasswordFocusListener(
    private val fragment: ChangePasswordFragment,
    private val textInput: TextInputEditText,
    private val binding: FragmentChangePasswordBinding,
    private val type: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                fragment.passwordEditText = if (hasFocus) textInput else null
                // This check reads the edit text directly, so input made only of whitespace counts
                // as empty.
                if (!hasFocus && textInput.text.isNullOrBlank()) {
                    val oldPasswordError = binding.secondSection
                    (oldPasswordError.root as LinearLayout).visibility = View.VISIBLE
                    val fieldErrorString = fragment.getString(2131951853)
                    (oldPasswordError.textView as TextView).text = fieldErrorString
                    fragment.setBoxStrokeColorState(binding.oldPasswordInputLayout, false)
                }
            }
            1 -> {
                fragment.passwordEditText = if (hasFocus) textInput else null
                val footer = binding.footer
                // On focus the error label gives way to the validations list, so a message left
                // from an earlier blur is hidden while typing.
                if (hasFocus) {
                    footer.root.visibility = View.VISIBLE
                    footer.errorLabel.visibility = View.GONE
                    footer.validations.visibility = View.VISIBLE
                } else {
                    // This cast throws if passwordValidation does not yet hold a
                    // PasswordValidationState.
                    val passwordValidationData = fragment.viewModel
                        .passwordValidation
                        .value as PasswordValidationState
                    // An invalid but non-empty password still falls through to checkPasswordRules
                    // below.
                    if (!passwordValidationData.isPasswordValid()) {
                        fragment.setBoxStrokeColorState(binding.newPasswordInputLayout, false)
                        if (passwordValidationData.password.isEmpty()) {
                            footer.errorLabel.visibility = View.VISIBLE
                            val errorMsg = fragment.getString(2131951865)
                            footer.errorLabel.text = errorMsg
                            footer.validations.visibility = View.GONE
                            // Returning here keeps the empty-password message and the hidden
                            // validations from being overwritten by checkPasswordRules.
                            return
                        }
                    }
                    // Valid passwords reach this call too, so the footer rules are refreshed for
                    // every non-empty password.
                    checkPasswordRules(footer, passwordValidationData)
                }
            }
            else -> {
                fragment.passwordEditText = if (hasFocus) textInput else null
                if (!hasFocus) {
                    // Unlike the old-password branch, this one reads the first component of the
                    // view model's confirmPasswordState rather than the edit text. isBlank treats
                    // input made only of spaces as missing.
                    val currentValue = fragment.viewModel.confirmPasswordState.value.first
                    if (currentValue.isBlank()) {
                        val confirmPasswordError = binding.firstSection
                        (confirmPasswordError.root as LinearLayout).visibility = View.VISIBLE
                        val fieldErrorString = fragment.getString(2131951847)
                        (confirmPasswordError.textView as TextView).text = fieldErrorString
                        fragment.setBoxStrokeColorState(binding.confirmPasswordInputLayout, false)
                    }
                }
            }
        }
    }
}
