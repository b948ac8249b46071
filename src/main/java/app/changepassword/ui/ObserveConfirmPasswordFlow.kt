/*
 * Collects the view model's confirm-password state, rendering each value through a kind 4
 * collector.
 */
package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment

suspend fun observeConfirmPasswordFlow(fragment: ChangePasswordFragment) {
    fragment.viewModel.confirmPasswordState.collect(ChangePasswordCollector(fragment, 4))
}
