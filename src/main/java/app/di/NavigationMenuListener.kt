/*
 * Drives bottom-navigation selection and keeps MainActivity's bars in step with the keyboard. When
 * offline, choosing a different tab pops one back-stack entry if backStackEmpty is false. It then
 * opens offlineFragment for that tab, or the graph's start destination for one tab id. When
 * online, choosing a new tab goes through NavigationUI, while reselecting the current tab either
 * navigates up or launches ScrollToTopCoroutine. Inset changes hide the bottom bar and cast
 * mini-controller while the keyboard is visible and reapply the header visibility rules.
 */
package app.di

import android.view.MenuItem
import android.view.View
import com.zenvevio.MainActivity
import com.zenvevio.R
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavOptions
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
import util.isOnline

class NavigationMenuListener(
    val activity: MainActivity
) : OnItemSelectedListener, OnApplyWindowInsetsListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (!isOnline(activity)) {
            // Reselecting the current tab while offline does nothing.
            if (item.itemId != activity.binding.bottomNavigationView.selectedItemId) {
                // launchSingleTop stops a second copy of the destination from being stacked when
                // it is already on top. restoreState brings back any state previously saved for
                // that destination.
                val defaultOptions = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).build()
                val id = item.itemId
                // The flag flips from false to true after one pop. For example, a first offline
                // switch pops and sets it to true, and the next switch skips the pop; only code
                // elsewhere can set it back.
                if (!activity.backStackEmpty) {
                    activity.navController.popBackStack()
                    activity.backStackEmpty = activity.backStackEmpty.not()
                }
                // Every item except this one id opens offlineFragment, with the item id passed as
                // "pageId" and defaultOptions applied. This one id navigates to the graph's start destination
                // with no arguments or options.
                if (id != 2131362298) {
                    activity.navController.navigate(
                        R.id.offlineFragment,
                        bundleOf("pageId" to id),
                        defaultOptions
                    )
                } else {
                    val graph = activity.navController.graph
                    activity.navController.navigate(graph.startDestinationId, null, null)
                }
            }
        } else {
            if (item.itemId != activity.binding.bottomNavigationView.selectedItemId) {
                val navController = activity.navController
                NavigationUI.onNavDestinationSelected(item, navController)
            } else {
                // Reselecting the current tab online navigates up, except on hiddenTabIds
                // destinations, which launch ScrollToTopCoroutine on the main dispatcher.
                val destinationId = activity.navController.currentDestination?.id
                if (!activity.hiddenTabIds.contains(destinationId)) {
                    activity.navController.navigateUp()
                } else {
                    val coroutineScope = activity.coroutineScope
                    coroutineScope.launch(
                        block = ScrollToTopCoroutine(
                            2, null
                        )
                    )
                }
            }
        }
        // Returning true always shows the item as selected, whether or not any navigation
        // happened.
        return true
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 8 is the IME (keyboard) insets type
        val keyboardVisible = insets.isVisible(8)
        val destinationId = activity.navController.currentDestination?.id
        // Destinations in visibleTabIds are left untouched, so the bar stays hidden there whatever
        // the keyboard does.
        if (!activity.visibleTabIds.contains(destinationId)) {
            activity.binding.bottomNavigationView.visibility = if (keyboardVisible) View.GONE
            else View.VISIBLE
            activity.binding.castMinicontroller.visibility = if (keyboardVisible) View.GONE
            else View.VISIBLE
        }
        // These four assignments repeat the header rules in DestinationChangedListener, so a
        // change to one should be made in the other.
        activity.binding.header.root.visibility = if (activity.hiddenTabIds.contains(destinationId)) View.VISIBLE
        else View.GONE
        activity.binding.header.actionProfile.visibility = if (activity.appConfig.isLoggedIn) View.VISIBLE
        else View.GONE
        activity.binding.header.brandLogo.visibility = if (destinationId == R.id.aboutFragment) View.VISIBLE
        else View.GONE
        activity.binding.header.title.visibility = if (destinationId == R.id.aboutFragment) View.GONE
        else View.VISIBLE
        // The insets are handed on to ViewCompat.onApplyWindowInsets, and its result is returned.
        return ViewCompat.onApplyWindowInsets(v, insets)
    }
}
