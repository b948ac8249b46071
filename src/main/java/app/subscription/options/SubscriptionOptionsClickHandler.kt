/*
 * Handles a click for the subscription options fragment, choosing by the action code fixed at
 * construction. Codes other than 1 navigate through the fragment's router, and 1 runs back
 * handling. Back handling either pops two back-stack entries or fills and shows a non-cancelable
 * popup dialog. That dialog is created once and kept on the fragment for reuse.
 */
package app.subscription.options

import androidx.navigation.fragment.NavHostFragment
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment

class SubscriptionOptionsClickHandler(
    private val fragment: SubscriptionOptionsFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(target: Any?) {
        // Code 0 goes to the primary route, and every code other than 0 and 1 goes to the
        // secondary route; the click target is ignored.
        when (action) {
            0 -> fragment.router.navigatePrimary(NavHostFragment.findNavController(fragment))
            1 -> handleBackPressed()
            else -> fragment.router.navigateSecondary(NavHostFragment.findNavController(fragment))
        }
    }

    // On managing, registration and expired screens the popup dialog is shown; elsewhere two screens are popped.
    private fun handleBackPressed() {
        if (fragment.screenType != "MANAGE_SUBSCRIPTION" &&
            fragment.screenType != "REGISTRATION" &&
            fragment.screenType != "SUBSCRIPTION_EXPIRED"
        ) {
            repeat(2) {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            // Returning here skips all dialog setup below.
            return
        }
        // Texts come from the activity's resources; if the fragment has no activity, the safe
        // calls pass null text.
        fragment.popupBinding.fourthView.text = fragment.activity?.resources?.getString(2131951676)
        fragment.popupBinding.thirdView.text = fragment.activity?.resources?.getString(2131952283)
        fragment.popupBinding.secondView.text = fragment.activity?.resources?.getString(2131952163)
        // Listeners are set again on every back press, using action codes 4 and 5 of
        // SubscriptionOptionsClickListener.
        fragment.popupBinding.secondView.setOnClickListener(SubscriptionOptionsClickListener(fragment, 4))
        fragment.popupBinding.negativeBtn.setOnClickListener(SubscriptionOptionsClickListener(fragment, 5))
        // The dialog is built only on first use around the popup binding's root, so later presses
        // reuse the same dialog and views.
        if (fragment.popupDialog == null) {
            val dialog = AlertDialog.Builder(fragment.activity as Context, 0).create()
            dialog.setView(fragment.popupBinding.root)
            dialog.setCancelable(false)
            fragment.popupDialog = dialog
        }
        fragment.popupDialog?.show()
    }
}
