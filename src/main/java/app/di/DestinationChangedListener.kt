/*
 * Updates MainActivity's bottom bar and header on every navigation destination change, then logs a
 * screen-view analytics event. The bottom bar and cast mini-controller are hidden on destinations
 * in visibleTabIds. The header is shown only on destinations in hiddenTabIds, and the profile
 * action only when logged in. The brand logo replaces the title only on the about screen. The
 * event takes its screen name from the destination label and its class from the current fragment
 * destination.
 */
package app.di

import android.os.Bundle
import android.view.View
import app.profile.model.AnalyticsEventType
import com.zenvevio.MainActivity
import com.zenvevio.R
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator.Destination
import util.logEvent

class DestinationChangedListener(
    val activity: MainActivity
) : OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Membership in visibleTabIds hides both the bottom bar and the cast mini-controller;
        // every other destination shows them.
        activity.binding.bottomNavigationView.visibility = if (activity.visibleTabIds.contains(destination.id)) View.GONE
        else View.VISIBLE
        activity.binding.castMinicontroller.visibility = if (activity.visibleTabIds.contains(destination.id)) View.GONE
        else View.VISIBLE
        activity.binding.header.root.visibility = if (activity.hiddenTabIds.contains(destination.id)) View.VISIBLE
        else View.GONE
        activity.binding.header.actionProfile.visibility = if (activity.appConfig.isLoggedIn) View.VISIBLE
        else View.GONE
        activity.binding.header.brandLogo.visibility = if (destination.id == R.id.aboutFragment) View.VISIBLE
        else View.GONE
        activity.binding.header.title.visibility = if (destination.id != R.id.aboutFragment) View.VISIBLE
        else View.GONE
        // Only these three destinations write the title text. Any other destination keeps whatever
        // text was set before.
        when (destination.id) {
            R.id.privacyFragment -> activity.binding.header.title.text =
                activity.resources.getString(R.string.profile_item_privacy)

            R.id.termsFragment -> activity.binding.header.title.text =
                activity.resources.getString(R.string.profile_item_terms_and_conditions)

            R.id.libActivity -> activity.binding.header.title.text =
                activity.resources.getString(R.string.profile_item_oss_licenses)
        }
        val screenParams = Bundle()
        val host = activity.navController
        // The cast throws if the current destination is null or not a fragment destination.
        val currentDestination = host.currentDestination as Destination
        val fragmentClass = currentDestination.className
        // A null className throws IllegalStateException, so no event is logged in that case. A
        // destination without a label is logged with the screen name "null", because toString on a
        // null value gives that string.
        if (fragmentClass != null) {
            screenParams.putString("screen_name", destination.label.toString())
            screenParams.putString("screen_class", fragmentClass)
            logEvent(activity, AnalyticsEventType.SCREEN_VIEW, screenParams)
            return
        }
        throw IllegalStateException("Fragment class was not set".toString())
    }
}
