/*
 * Requests a reset link for the current email through the repository and publishes the outcome to
 * status, with loading off in both cases.
 */
package auth.passwordlink

import app.result.Error
import app.result.Success
import com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel

suspend fun SendPasswordLinkViewModel.submitResetLinkSuspend() {
    val result = repository.repository.sendPasswordResetLink(email.value)

    // Success sets only isSuccessful, while Error carries its message so the status collector can
    // show it in a snackbar.
    when (result) {
        is Success -> {
            status.value = SendPasswordLinkViewState(null, false, true)
        }
        is Error -> status.value = SendPasswordLinkViewState(result.message, false, false)
    }
}
