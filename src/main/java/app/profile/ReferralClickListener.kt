/*
 * Routes clicks from the referral screen and its invite dialog to the fragment: actions 0 and 4
 * navigate up, 1 drops the keyboard and focus, 2 starts sending the invite, 3 opens a deep link,
 * and any other value, such as 5, only closes the dialog.
 */
package app.profile

import android.view.View
import androidx.navigation.fragment.findNavController
import extensions.hideKeyboard
import com.zenvevio.profile.ReferralFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// action selects which control of the referral screen or its invite dialog this listener serves
class ReferralClickListener(
    val fragment: ReferralFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            1 -> {
                // The focused field is read before clearFocus, since clearing focus can make the
                // focus listener set focusedEditText to null.
                fragment.focusedEditText?.let { hideKeyboard(it) }
                fragment.focusedEditText?.clearFocus()
            }
            2 -> {
                val viewModel = fragment.viewModel
                // Runs in viewModelScope, so the send is not tied to the fragment's view.
                viewModel.viewModelScope.launch {
                    viewModel.sendReferralInvite()
                }
            }
            3 -> {
                fragment.router.routeDeepLink(
                    fragment.findNavController(),
                    if (!fragment.subscriptionInfo.isSubscribed) "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT"
                )
            }
            4 -> {
                fragment.sendInviteDialog?.dismiss()
                fragment.findNavController().navigateUp()
            }
            else -> {
                fragment.sendInviteDialog?.dismiss()
            }
        }
    }
}
