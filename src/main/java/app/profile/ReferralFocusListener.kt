/*
 * Shows an inline error for one friend field when that field loses focus and its current
 * view-model state is blank or marked invalid. Each action reads its own state flow, whose value
 * pairs the text with a validation item, and writes into the matching section and text input of
 * the referral binding. Errors are only shown here; nothing in this listener hides them again.
 */
package app.profile

import android.view.View
import android.widget.EditText
import app.profile.model.InvalidItem
import app.util2.setErrorBoxStroke
import com.zenvevio.profile.ReferralFragment
import com.zenvevio.profile.databinding.FragmentReferralBinding

// Validates a friend's field when it loses focus; action selects email, first name or last name
class ReferralFocusListener(
    val fragment: ReferralFragment,
    val textField: EditText,
    val binding: FragmentReferralBinding,
    val action: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs on every focus change, before the action check, so the fragment always knows which
        // field holds focus for the keyboard-dismiss click.
        fragment.focusedEditText = if (hasFocus) textField else null
        when (action) {
            0 -> {
                with(fragment.viewModel) {
                    val value = emailState.value
                    // Blank wins over invalid: an empty field shows the missing-value message,
                    // while non-blank text whose item equals a new InvalidItem() shows the format
                    // message. Gaining focus never shows anything.
                    if (!hasFocus && (value.first.isBlank() || value.second == InvalidItem())) {
                        binding.firstSection.root.visibility = View.VISIBLE
                        binding.firstSection.textView.text =
                            if (value.first.isBlank()) fragment.getString(R.string.error_message_email) else fragment.getString(
                                R.string.error_message_valid_email_address)
                        setErrorBoxStroke(textView = binding.tilFriendsEmail, hasError = true)
                    }
                }
            }
            1 -> {
                with(fragment.viewModel) {
                    val value = firstNameState.value
                    if (!hasFocus && (value.first.isBlank() || value.second == InvalidItem())) {
                        binding.secondSection.root.visibility = View.VISIBLE
                        binding.secondSection.textView.text =
                            if (value.first.isBlank()) fragment.getString(R.string.error_message_first_name) else fragment.getString(R.string.error_message_invalid_char)
                        setErrorBoxStroke(textView = binding.tilFriendsFirstName, hasError = true)
                    }
                }
            }
            else -> {
                with(fragment.viewModel) {
                    val value = lastNameState.value
                    if (!hasFocus && (value.first.isBlank() || value.second == InvalidItem())) {
                        binding.thirdSection.root.visibility = View.VISIBLE
                        binding.thirdSection.textView.text =
                            if (value.first.isBlank()) fragment.getString(R.string.error_message_last_name) else fragment.getString(R.string.error_message_invalid_last_name)
                        setErrorBoxStroke(textView = binding.tilFriendsLastName, hasError = true)
                    }
                }
            }
        }
    }
}
