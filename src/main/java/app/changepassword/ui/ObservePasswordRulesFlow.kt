/*
 * Collects the change-password view model's validation state into the fragment's password-rules
 * collector, kind 3.
 */
package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment

suspend fun observePasswordRulesFlow(fragment: ChangePasswordFragment) {
    fragment.viewModel.validationState.collect(ChangePasswordCollector(fragment, 3))
}
