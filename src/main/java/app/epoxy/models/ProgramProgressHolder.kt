/*
 * Builds the view binding for the program progress card from the inflated item view that Epoxy
 * hands to the holder. Six child views are looked up one after another, and each lookup runs only
 * if the one before it found its view. The binding is stored only when all six exist; otherwise an
 * exception names the first view that is missing.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.epoxy.models.ProgramProgressBinding as HeaderCardBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.progressindicator.LinearProgressIndicator

class ProgramProgressHolder : EpoxyHolder() {
    /**
     * Set only by bindView; reading it before bindView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderCardBinding

    override fun bindView(itemView: View) {
        // ID of the view looked up last, named in the error if it is missing
        var id = 2131361938
        val icon = ViewBindings.findChildViewById(itemView, 2131361938) as ImageView?
        if (icon != null) {
            id = 2131362685
            val programCompleted = ViewBindings.findChildViewById(itemView, 2131362685) as TextView?
            if (programCompleted != null) {
                id = 2131362687
                val progressIndicator = ViewBindings.findChildViewById(itemView, 2131362687) as LinearProgressIndicator?
                if (progressIndicator != null) {
                    id = 2131362696
                    val progressLabel = ViewBindings.findChildViewById(itemView, 2131362696) as TextView?
                    if (progressLabel != null) {
                        id = 2131363036
                        val videosWatched = ViewBindings.findChildViewById(itemView, 2131363036) as TextView?
                        if (videosWatched != null) {
                            id = 2131363047
                            val viewStats = ViewBindings.findChildViewById(itemView, 2131363047) as TextView?
                            if (viewStats != null) {
                                // Reached only when every lookup succeeded; the root cast throws
                                // ClassCastException if the item view is not a ConstraintLayout.
                                binding = HeaderCardBinding(itemView as ConstraintLayout, icon, programCompleted,
                                        progressIndicator, progressLabel, videosWatched, viewStats)
                                return
                            }
                        }
                    }
                }
            }
        }
        // For example, if the icon is found but the next view is not, id still holds the second
        // ID, so the message gives that view's resource name.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
