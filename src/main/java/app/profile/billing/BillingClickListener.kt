/*
 * Handles clicks on the billing subscription screen, with the action code given at construction
 * choosing the behaviour. Action 0 clears the refresh flag and navigates up. Any other action
 * opens the store's subscription page for this app when the licence preference is set, or routes
 * to the expired-subscription destination otherwise.
 */
package app.profile.billing

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.logging.ErrorReporter
import androidx.navigation.fragment.NavHostFragment
import app.router.DeepLinkRouter as NavigationRoutes
import com.zenvevio.profile.billingsubscription.BillingSubscriptionFragment

class BillingClickListener(
    private val fragment: BillingSubscriptionFragment,
    private val action: Int
) : View.OnClickListener{

    override fun onClick(view: View) {
        with(fragment) {
            when (action) {
                0 -> refreshViewModel.setRefreshing(false).also {
                    NavHostFragment.findNavController(this).navigateUp()
                }
                else -> {
                    // The flag defaults to false, so a missing preference counts as no active
                    // licence and leads to the expired route.
                    if (credentialsManager.prefs.getBoolean("has_active_licence", false)) {
                        try {
                            val uri = Uri.parse(
                                "https://play.google.com/store/account/subscriptions?package=${applicationId}"
                            )
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: ActivityNotFoundException) {
                            // If no app can handle the view intent, the failure is reported and
                            // the click does nothing further.
                            ErrorReporter.report()
                        }
                    } else {
                        NavigationRoutes.route(
                            NavHostFragment.findNavController(this),
                            "SUBSCRIPTION_EXPIRED"
                        )
                    }
                }
            }
        }
    }
}
