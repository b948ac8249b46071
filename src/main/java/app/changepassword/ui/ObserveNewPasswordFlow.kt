/*
 * Collects the view model's new-password state, rendering each value through a kind 2 collector.
 */
package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment

suspend fun observeNewPasswordFlow(fragment: ChangePasswordFragment) {
    fragment.viewModel.newPasswordState.collect(ChangePasswordCollector(fragment, 2))
}
