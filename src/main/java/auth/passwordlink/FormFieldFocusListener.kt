/*
 * Reacts to focus changes on a form field, with kind choosing one of two screens: 0 for the
 * send-password-link email field, and any other value for the personal-info phone field. When the
 * field gains focus it is stored in the fragment, and when it loses focus that reference is
 * cleared. Other code reads the reference, such as the click listener that hides the keyboard.
 * Errors appear only when the field loses focus: the layout gets an error stroke and an included
 * label is shown.
 */
package auth.passwordlink

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding3.ProfileEditBinding
import com.google.android.material.textfield.TextInputEditText
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentSendPasswordLinkBinding
import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment
import com.zenvevio.profile.personalinfo.PersonalInfoFragment
import extensions.setErrorBoxStroke

class FormFieldFocusListener(
    private val fragment: Fragment,
    private val editText: TextInputEditText,
    private val binding: ViewBinding,
    private val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val passwordLinkBinding = binding as FragmentSendPasswordLinkBinding
                val passwordLinkFragment = fragment as SendPasswordLinkFragment
                passwordLinkFragment.emailInput = if (hasFocus) editText else null

                // A blank field, or a non-null second element in the view model's state, counts as
                // an error. When both hold, the blank message wins. For example, "   " shows
                // email_blank, while "abc" with an error set shows email_invalid.
                if (!hasFocus && (editText.text?.isBlank() == true || passwordLinkFragment.viewModel.state.value.second != null)) {
                    // Nothing here hides the error again; on this screen that happens in the state
                    // collector once the state's second element becomes null.
                    passwordLinkBinding.emailLayout.setErrorBoxStroke(true)
                    passwordLinkBinding.firstInclude.root.isVisible = true
                    passwordLinkBinding.firstInclude.label.text =
                        if (editText.text?.isBlank() == true) passwordLinkFragment.getString(R.string.email_blank)
                        else passwordLinkFragment.getString(R.string.email_invalid)
                }
            }

            else -> {
                val profileEditBinding = binding as ProfileEditBinding
                val personalInfoFragment = fragment as PersonalInfoFragment
                personalInfoFragment.phoneEditText = if (hasFocus) editText else null

                // Only blankness is checked here. The error uses the binding's nameInputLayout and
                // avatarSection views with the phone-number message.
                if (!hasFocus && editText.text?.isBlank() == true) {
                    profileEditBinding.nameInputLayout.setErrorBoxStroke(true)
                    profileEditBinding.avatarSection.root.isVisible = true
                    profileEditBinding.avatarSection.label.text =
                        personalInfoFragment.getString(R.string.phone_number_invalid)
                }
            }
        }
    }
}
