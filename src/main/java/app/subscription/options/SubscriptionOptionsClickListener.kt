package app.subscription.options

import android.view.View
import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment

/**
 * The paywall's exit dialog, which SubscriptionOptionsClickHandler shows on a back press: kind 4 is its leave
 * button (the dialog closes and the member leaves the paywall for the app, as by its close icon), kind 5 its other
 * button (the dialog closes and the member stays on the paywall).
 */
class SubscriptionOptionsClickListener(
    private val fragment: SubscriptionOptionsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            4 -> {
                fragment.popupDialog?.dismiss()
                fragment.viewModel.clearCache()
                fragment.openMainAndFinish()
            }
            5 -> fragment.popupDialog?.dismiss()
        }
    }
}
