/*
 * Waits until the email flow has been quiet for 300 ms, then passes only the latest value to a
 * ProfileLoadFailed collector built with 10 and this view model.
 */
package auth.passwordlink

import app.hilt.fragment.ProfileLoadFailed
import com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
suspend fun SendPasswordLinkViewModel.debouncedEmailSuspend() {
    val emailFlow = email
    emailFlow.debounce(300L).collect(ProfileLoadFailed(10, this))
}
