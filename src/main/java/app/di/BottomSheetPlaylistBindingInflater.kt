/*
 * Inflates the playlist bottom-sheet layout from a LayoutInflater and returns its
 * BottomSheetPlaylistBinding. A missing required view throws a NullPointerException that names it.
 */
package app.di

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.LinearLayout
import android.widget.TextView
import app.view.binding.BottomSheetPlaylistBinding

/**
 * A stateless singleton, usable wherever a function from LayoutInflater to this binding is
 * expected, as BottomSheetPlaylistFragment uses it.
 */
object BottomSheetPlaylistBindingInflater : (LayoutInflater) -> BottomSheetPlaylistBinding {
    override fun invoke(inflater: LayoutInflater): BottomSheetPlaylistBinding {
        val root = inflater.inflate(2131558437, null, false)
        val firstView = ViewBindings.findChildViewById<View>(root, 2131361980) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131361980)))
        val secondView = ViewBindings.findChildViewById<View>(root, 2131362109) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362109)))
        // The divider is kept as a plain View because the fragment only changes its visibility.
        val divider = ViewBindings.findChildViewById<View>(root, 2131362129)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362129)))
        val edit = ViewBindings.findChildViewById<View>(root, 2131362153) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362153)))
        // The root cast comes after four lookups, so a missing view is reported before a wrong
        // root type raises ClassCastException.
        val layout = root as LinearLayout
        val thirdView = ViewBindings.findChildViewById<View>(root, 2131362794) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362794)))
        return BottomSheetPlaylistBinding(layout, firstView, secondView, divider, edit, thirdView)
    }
}
