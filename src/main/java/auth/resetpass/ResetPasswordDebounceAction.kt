/*
 * Collects the view model's email flow with a 300 ms debounce, so only a value left unchanged for
 * that long reaches the ProfileLoadFailed collector built with 7.
 */
package auth.resetpass

import app.hilt.fragment.ProfileLoadFailed
import com.zenvevio.auth.resetpass.ResetPasswordViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
suspend fun ResetPasswordDebounceAction(viewModel: ResetPasswordViewModel) {
    viewModel.email.debounce(300L).collect(ProfileLoadFailed(7, viewModel))
}
