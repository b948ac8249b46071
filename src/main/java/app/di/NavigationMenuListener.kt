package app.di

import android.view.MenuItem
import android.view.View
import com.zenvevio.MainActivity
import com.zenvevio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import Oa.zzaf
import p0.zzah
import S.zzav
import S.zzbv
import S.zzt
import util.isOnline
import W5.zzi
import X2.zzbc

class NavigationMenuListener(
    val activity: MainActivity
) : zzi, zzt {
    /**
     * Always returns true, so every tapped item is accepted as the selection.
     */
    override fun zza(item: MenuItem): Boolean {
        if (!isOnline(activity)) {
            // When offline, tapping the tab that is already selected does nothing.
            if (item.itemId != activity.binding.bottomNavigationView.selectedItemId) {
                val defaultOptions = zzah(true, true, -1, false, false, -1, -1, -1, -1)
                val id = item.itemId
                // Pops once, then the toggle sets backStackEmpty to true, since this only runs
                // when it was false. Later offline taps skip the pop until something else clears
                // the flag.
                if (!activity.backStackEmpty) {
                    activity.navController.zzp()
                    activity.backStackEmpty = activity.backStackEmpty.not()
                }
                // Every item except this one id opens offlineFragment, with the item id passed as
                // "pageId" and defaultOptions applied. This one id navigates to the graph's zzak
                // with no arguments or options.
                if (id != 2131362298) {
                    activity.navController.zzl(
                        R.id.offlineFragment,
                        zzbc.zzc("pageId" to id),
                        defaultOptions
                    )
                } else {
                    val graph = activity.navController.zzi()
                    activity.navController.zzl(graph.zzak, null, null)
                }
            }
        } else {
            if (item.itemId != activity.binding.bottomNavigationView.selectedItemId) {
                val navController = activity.navController
                zzaf.zzz(item, navController)
            } else {
                // Reselecting the current tab online calls zzo, except on hiddenTabIds
                // destinations, which launch ScrollToTopCoroutine on the main dispatcher.
                val destinationId = activity.navController.zzg()?.zzag
                if (!activity.hiddenTabIds.contains(destinationId)) {
                    activity.navController.zzo()
                } else {
                    val coroutineScope = CoroutineScope(activity.mainDispatcher)
                    coroutineScope.launch(
                        block = ScrollToTopCoroutine(
                            2, null
                        )
                    )
                }
            }
        }
        return true
    }

    override fun zzq(v: View, insets: zzbv): zzbv {
        // 8 is the IME (keyboard) insets type
        val keyboardVisible = insets.zza.zzp(8)
        val destinationId = activity.navController.zzg()?.zzag
        // On visibleTabIds destinations the keyboard leaves the bottom navigation and mini
        // controller as DestinationChangedListener set them. Elsewhere an open keyboard hides
        // both.
        if (!activity.visibleTabIds.contains(destinationId)) {
            activity.binding.bottomNavigationView.visibility = if (keyboardVisible) View.GONE
            else View.VISIBLE
            activity.binding.castMinicontroller.visibility = if (keyboardVisible) View.GONE
            else View.VISIBLE
        }
        // These header rules repeat those in DestinationChangedListener and must stay in step with
        // them.
        activity.binding.header.root.visibility = if (activity.hiddenTabIds.contains(destinationId)) View.VISIBLE
        else View.GONE
        activity.binding.header.actionProfile.visibility = if (activity.credentialsManager.isLoggedIn) View.VISIBLE
        else View.GONE
        activity.binding.header.brandLogo.visibility = if (destinationId == R.id.aboutFragment) View.VISIBLE
        else View.GONE
        activity.binding.header.title.visibility = if (destinationId == R.id.aboutFragment) View.GONE
        else View.VISIBLE
        // The insets are handed on to zzav.zzg, and its result is returned.
        return zzav.zzg(v, insets)
    }
}
