/*
 * Collects `combinedState` with a kind 5 collector, which enables or disables the submit button.
 */
package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment

suspend fun observeSubmitEnabledFlow(fragment: ChangePasswordFragment) {
    fragment.viewModel.combinedState.collect(ChangePasswordCollector(fragment, 5))
}
