/*
 * Collects the view model's old-password state, rendering each value through a kind 1 collector.
 */
package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment

suspend fun observeOldPasswordFlow(fragment: ChangePasswordFragment) {
    fragment.viewModel.oldPasswordState.collect(ChangePasswordCollector(fragment, 1))
}
