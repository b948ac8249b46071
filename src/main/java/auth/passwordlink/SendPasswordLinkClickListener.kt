/*
 * Handles clicks on the send-password-link screen, with kind choosing the action: 0 goes back, 1
 * dismisses the keyboard from the email field, and any other value starts the reset-link request.
 */
package auth.passwordlink

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment
import extensions.hideKeyboard
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController

class SendPasswordLinkClickListener(private val fragment: SendPasswordLinkFragment, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            1 -> {
                // emailInput is set only while the email field has focus, so when the field is
                // unfocused both steps do nothing.
                fragment.emailInput?.let { hideKeyboard(it) }
                fragment.emailInput?.clearFocus()
            }
            else -> {
                val model = fragment.viewModel
                val current = model.status.value
                // Loading is switched on before the launch so the loading view shows at once. The
                // request runs in viewModelScope, so it outlives this click.
                model.status.value =
                    SendPasswordLinkViewState(current.errorMessage, true, current.isSuccessful)
                model.viewModelScope.launch { model.submitResetLinkSuspend() }
            }
        }
    }
}
