/*
 * Binds an inflated item view into an AuthorViewBinding for Epoxy by looking up three required
 * children by resource ID, stopping at the first one that is absent.
 */
package app.epoxy.models

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.imageview.ShapeableImageView

class ImageCardHolder : EpoxyHolder() {
    lateinit var binding: AuthorViewBinding

    override fun bindView(itemView: View) {
        // id always holds the ID currently being looked up, so the exception below names the first
        // child that was not found.
        var id = 2131361928
        val label = ViewBindings.findChildViewById<TextView>(itemView, 2131361928)
        if (label != null) {
            id = 2131361929
            val image = ViewBindings.findChildViewById<ShapeableImageView>(itemView, 2131361929)
            if (image != null) {
                id = 2131361930
                val caption = ViewBindings.findChildViewById<TextView>(itemView, 2131361930)
                if (caption != null) {
                    // the root view must be a ConstraintLayout
                    binding = AuthorViewBinding(itemView as ConstraintLayout, label, image, caption)
                    return
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }
}
