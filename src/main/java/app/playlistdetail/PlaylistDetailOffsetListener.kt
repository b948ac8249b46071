/*
 * Tracks the app bar as one of three states, EXPANDED, COLLAPSED or IDLE, stored on the fragment
 * in appBarState.
 */
package app.playlistdetail

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import util.topInset
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import app.util2.MiscUtils

// Adjusts the header insets and the close button while the app bar expands or collapses
class PlaylistDetailOffsetListener(
    val fragment: PlaylistDetailFragment
) : OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        val b = fragment.binding
        // An offset of 0 means fully expanded; offsets turn negative as the bar scrolls up.
        if (offset == 0) {
            // View changes run only when the state changes, while the state field is written on
            // every callback.
            if (fragment.appBarState != AppBarState.EXPANDED) {
                b.background.setFitsSystemWindows(false)
                b.background.setPadding(0, 0, 0, 0)
                b.close.setVisibility(View.VISIBLE)
            }
            fragment.appBarState = AppBarState.EXPANDED
        } else {
            val abs = Math.abs(offset)
            // The !! throws if the layout is null.
            val total = appBarLayout?.getTotalScrollRange()!!
            val rootView = appBarLayout.getRootView()
            // The bar counts as collapsed once it is within the top inset of full scroll; for
            // example, with a range of 600 and an inset of 48 it collapses at offset -552 or
            // beyond.
            if (abs >= total - rootView.topInset()) {
                if (fragment.appBarState != AppBarState.COLLAPSED) {
                    // When collapsed, the background fits system windows and requests insets again
                    // so it pads itself for the system bars; the close button is hidden while the
                    // tab layout is visible.
                    b.background.setFitsSystemWindows(true)
                    b.background.requestApplyInsets()
                    b.close.setVisibility(if (b.tabLayout.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE)
                }
                fragment.appBarState = AppBarState.COLLAPSED
            } else {
                // A partly scrolled bar gets the same reset as an expanded one: no inset fitting,
                // zero padding and a visible close button.
                if (fragment.appBarState != AppBarState.IDLE) {
                    b.background.setFitsSystemWindows(false)
                    b.background.setPadding(0, 0, 0, 0)
                    b.close.setVisibility(View.VISIBLE)
                }
                fragment.appBarState = AppBarState.IDLE
            }
        }
    }
}
