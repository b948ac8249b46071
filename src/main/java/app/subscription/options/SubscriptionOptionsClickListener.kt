package app.subscription.options

import android.view.View
import androidx.navigation.fragment.NavHostFragment as FragmentNavHelper
import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment

/**
 * The paywall's exit dialog, which SubscriptionOptionsClickHandler shows on a back press: kind 4 is its leave
 * button (the dialog closes and the paywall is popped), kind 5 its other button (the dialog closes and the member
 * stays on the paywall).
 */
class SubscriptionOptionsClickListener(
    private val fragment: SubscriptionOptionsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            4 -> {
                fragment.popupDialog?.dismiss()
                FragmentNavHelper.findNavController(fragment).popBackStack()
            }
            5 -> fragment.popupDialog?.dismiss()
        }
    }
}
