/*
 * Forwards edits of one EditText to a view model input chosen by type: after each change the text
 * is checked with isValidInput, and the field is either cleared or its trimmed text is stored in
 * the matching input.
 */
package registration.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.zenvevio.auth.registration.RegistrationFragment
import extensions.isValidInput

/**
 * One instance serves one field: type 0 writes lastNameInput, 1 writes phoneInput, 2 writes
 * addressInput, and any other value writes cityInput.
 */
class RegistrationTextWatcher(
    val editText: EditText,
    val fragment: RegistrationFragment,
    val type: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (type) {
            0 -> run {}; 1 -> run {}; 2 -> run {}
            else -> run {}
        }
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> run {}; 1 -> run {}; 2 -> run {}
            else -> run {}
        }
    }
    // Invalid input clears the field; otherwise the trimmed text goes to the view model.
    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> if (!s.isValidInput()) {
                editText.setText("")
            } else {
                // Only the stored copy is trimmed, so typing " Ann " stores "Ann" while the field
                // still shows the spaces.
                fragment.viewModel.lastNameInput.value = s.toString().trim()
            }
            1 -> if (!s.isValidInput()) {
                editText.setText("")
            } else {
                fragment.viewModel.phoneInput.value = s.toString().trim()
            }
            2 -> if (!s.isValidInput()) {
                editText.setText("")
            } else {
                fragment.viewModel.addressInput.value = s.toString().trim()
            }
            else -> if (!s.isValidInput()) {
                editText.setText("")
            } else {
                fragment.viewModel.cityInput.value = s.toString().trim()
            }
        }
    }
}
