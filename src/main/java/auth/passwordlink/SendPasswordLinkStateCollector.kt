/*
 * Renders flow values onto the send-password-link screen, with kind choosing how to read them: 0
 * expects a Pair of email text and error, and any other value expects a SendPasswordLinkViewState.
 * The email branch drives the error stroke, the error label and the submit button. The status
 * branch drives the loading view, the error snackbar and the navigation to the confirmation
 * screen.
 */
package auth.passwordlink

import android.os.Bundle
import androidx.core.view.isVisible
import com.zenvevio.auth.R
import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment
import extensions.makeSnackbar
import extensions.setErrorBoxStroke
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.findNavController

class SendPasswordLinkStateCollector(private val fragment: SendPasswordLinkFragment, private val kind: Int): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A non-null second element means the email is invalid, so the error shows and
                // submit is disabled. A null second element hides the error and enables submit
                // again.
                val fieldState = value as Pair<*, *>
                fragment.binding.apply {
                    emailLayout.setErrorBoxStroke(fieldState.second != null)
                    firstInclude.root.isVisible = fieldState.second != null
                    // Blank text gets the blank message, and any other invalid text gets the
                    // invalid one.
                    firstInclude.label.text =
                        if ((fieldState.first as CharSequence).isBlank()) fragment.getString(R.string.email_blank)
                        else fragment.getString(R.string.email_invalid)
                    submitButton.isEnabled = fieldState.second == null
                }
            }
            else -> {
                val currentState = value as SendPasswordLinkViewState
                fragment.binding.apply {
                    secondInclude.root.isVisible = currentState.isLoading
                    // Null or blank messages produce no snackbar.
                    currentState.errorMessage?.let { errorMsg ->
                        if (!errorMsg.isBlank()) {
                            root.makeSnackbar(currentState.errorMessage!!)
                        }
                    }
                }

                if (currentState.isSuccessful) {
                    val email = fragment.viewModel.email.value
                    // Resetting status before navigating means a later collection of the latest
                    // state will not find isSuccessful still set and navigate again.
                    fragment.viewModel.status.value = SendPasswordLinkViewState()
                    val bundle = Bundle()
                    // The email, read before the reset, goes to the next screen under the key
                    // "email".
                    bundle.putString("email", email)
                    fragment.findNavController().navigate(
                        R.id.action_sendPasswordLinkFragment_to_resetLinkSentFragment,
                        bundle,
                        null
                    )
                }
            }

        }


    }
}
