package auth.passwordlink

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentSendPasswordLinkBinding
import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment
import extensions.setErrorBoxStroke

/**
 * The reset-link email field's focus listener (FormFieldFocusListener's kind 0; its other kind is another
 * version's personal-info listener, whose binding this version doesn't have): the fragment holds the field
 * while it has focus, and on leaving it a blank or invalid email is marked with its message.
 */
class EmailFocusListener(
    private val fragment: SendPasswordLinkFragment,
    private val editText: TextInputEditText,
    private val binding: FragmentSendPasswordLinkBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The fragment holds the field only while it has focus, so the keyboard-dismiss click acts on the
        // focused field or on nothing.
        fragment.emailInput = if (hasFocus) editText else null

        // Errors appear only when focus is lost: blank text, or a non-null second value in uiState.
        if (!hasFocus && (editText.text?.isBlank() == true || fragment.viewModel.state.value.second != null)) {
            binding.emailLayout.setErrorBoxStroke(true)
            binding.firstInclude.root.isVisible = true
            binding.firstInclude.label.text =
                if (editText.text?.isBlank() == true) fragment.getString(R.string.email_blank)
                else fragment.getString(R.string.email_invalid)
        }
    }
}
