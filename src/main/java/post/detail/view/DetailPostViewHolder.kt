/*
 * Epoxy holder that binds an item view to DetailPostBinding by locating its required TextView
 * child and keeping the binding for models to use.
 */
package post.detail.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.EpoxyHolder

class DetailPostViewHolder : EpoxyHolder() {
    /**
     * Set only by bindView; reading it earlier throws.
     */
    lateinit var binding: DetailPostBinding

    override fun bindView(itemView: View) {
        // A missing child fails immediately with the resource name in the message, instead of
        // causing a later null access.
        val view = ViewBindings.findChildViewById<TextView>(itemView, 2131362675)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(2131362675)
            )
        // The item's root view must be a ConstraintLayout.
        binding = DetailPostBinding(itemView as ConstraintLayout, view)
    }
}
