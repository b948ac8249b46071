/*
 * Collects `buttonState`, rendering each value through a kind 0 collector.
 */
package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment

suspend fun observeValidationFlow(fragment: ChangePasswordFragment) {
    fragment.viewModel.buttonState.collect(ChangePasswordCollector(fragment, 0))
}
