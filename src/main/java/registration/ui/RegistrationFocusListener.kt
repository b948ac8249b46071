/*
 * Serves three fields, picked by kind: 0 is email, 1 is first name, and any other value is confirm
 * password. Gaining focus records the edit text in fragment.nameEditText, so
 * RegistrationClickListener can hide the keyboard for it. The field's end icon is visible only
 * while it has focus. On losing focus, a blank value or one the view model marks with InvalidItem
 * shows that field's error include, sets its message and adds an error stroke to the box. This
 * listener only shows errors and never hides them.
 */
package registration.ui

import android.view.View
import android.widget.EditText
import com.zenvevio.auth.databinding.FragmentRegistrationBinding
import com.zenvevio.auth.registration.RegistrationFragment
import app.util2.MiscUtils
import app.profile.model.InvalidItem

class RegistrationFocusListener(val fragment: RegistrationFragment,
                                val editText: EditText,
                                val binding: FragmentRegistrationBinding,
                                val kind: Int) :
        View.OnFocusChangeListener {

    override fun onFocusChange(textAnswerField: View?, hasFocus: Boolean) {
        when (kind) {

            // textAnswerField
            0 -> {
                // track current edit text
                fragment.nameEditText = if (hasFocus) editText else null

                binding.apply {
                    emailText.setEndIconVisible(hasFocus)

                    if (hasFocus.not()) {
                        // Compares with a newly built InvalidItem, so this matches only if
                        // InvalidItem's equals treats separate instances as equal.
                        if (fragment.viewModel.getEmail().isBlank() ||
                                fragment.viewModel.emailState.value.second == InvalidItem()) {
                            secondInclude.root.visibility = View.VISIBLE
                            // A blank email gets string 2131951849, and a non-blank email marked
                            // invalid gets 2131951855.
                            secondInclude.textView.text =
                                    if (fragment.viewModel.getEmail().isBlank().not())
                                        fragment.getString(2131951855)
                                    else
                                        fragment.getString(2131951849)
                            MiscUtils.setErrorBoxStroke(emailText, true)
                        }
                    }
                }
            }

            // noteField
            1 -> {
                // track current edit text
                fragment.nameEditText = if (hasFocus) editText else null

                binding.apply {
                    nameText.setEndIconVisible(hasFocus)

                    if (hasFocus.not()) {
                        // Same checks as the email branch, applied to the first name value and
                        // state.
                        if (fragment.viewModel.getFirstName().isBlank() ||
                                fragment.viewModel.firstNameState.value.second == InvalidItem()) {
                            thirdInclude.root.visibility = View.VISIBLE
                            // A blank first name gets 2131951852, and a non-blank invalid one gets
                            // 2131951858.
                            thirdInclude.textView.text =
                                    if (fragment.viewModel.getFirstName().isBlank().not())
                                        fragment.getString(2131951858)
                                    else
                                        fragment.getString(2131951852)
                            MiscUtils.setErrorBoxStroke(nameText, true)
                        }
                    }
                }
            }

            // questionField
            else -> {
                // track current edit text
                fragment.nameEditText = if (hasFocus) editText else null

                binding.apply {
                    verifyPasswordText.setEndIconVisible(hasFocus)

                    if (hasFocus.not()) {
                        if (fragment.viewModel.getConfirmPassword().isBlank() ||
                                fragment.viewModel.confirmPasswordState.value.second == InvalidItem()) {
                            firstInclude.root.visibility = View.VISIBLE
                            // Confirm password shows the same message whether it is blank or
                            // invalid.
                            firstInclude.textView.text =
                                    fragment.getString(2131951847)
                            MiscUtils.setErrorBoxStroke(verifyPasswordText, true)
                        }
                    }
                }
            }
        }
    }
}
