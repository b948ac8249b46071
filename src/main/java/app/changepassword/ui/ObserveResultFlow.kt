/*
 * Collects the view model's `uiState`, rendering each value through a kind 6 collector.
 */
package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment

suspend fun observeResultFlow(fragment: ChangePasswordFragment) {
    fragment.viewModel.uiState.collect(ChangePasswordCollector(fragment, 6))
}
