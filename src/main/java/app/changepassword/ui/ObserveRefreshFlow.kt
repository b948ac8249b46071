/*
 * Collects the shared view model's state with kind 7, which reaches the collector's fallback
 * branch.
 */
package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment

suspend fun observeRefreshFlow(fragment: ChangePasswordFragment) {
    fragment.sharedViewModel.state
        .collect(ChangePasswordCollector(fragment, 7))
}
