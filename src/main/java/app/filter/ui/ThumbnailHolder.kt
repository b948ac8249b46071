/*
 * Epoxy holder that requires three child views, throwing a NullPointerException naming the missing
 * resource when one is absent, and builds an IconTextBinding from the ConstraintLayout root, the
 * image view and the text view.
 */
package app.filter.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.IconTextBinding
import com.airbnb.epoxy.EpoxyHolder
import androidx.viewbinding.ViewBindings

class ThumbnailHolder : EpoxyHolder() {

    lateinit var binding: IconTextBinding

    public override fun bindView(view: View) {
        val icon = ViewBindings.findChildViewById(view, 2131361922) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131361922)}"
            )

        // Checked for presence only; it is not kept in the binding.
        ViewBindings.findChildViewById<View>(view, 2131362129)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362129)}"
            )

        val iconText = ViewBindings.findChildViewById(view, 2131362256) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362256)}"
            )

        // A root that is not a ConstraintLayout throws ClassCastException here.
        binding = IconTextBinding(view as ConstraintLayout, icon, iconText)
    }
}
