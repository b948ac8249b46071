/*
 * Builds the item view's HeaderCardBinding from six child views found by id, for PostModel.bind to
 * read. The lookups form a nested chain that sets binding and returns only when all six are found.
 * id is updated before each lookup, so the exception at the end names the first view that was
 * missing.
 */
package app.epoxy.models

import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.HeaderCardBinding
import com.airbnb.epoxy.EpoxyHolder

/**
 * binding exists only after Epoxy has called bindView; reading it earlier throws.
 */
class PostViewHolder : EpoxyHolder() {

    /**
     * The view binding of the item view, set in [bindView]
     */
    lateinit var binding: HeaderCardBinding

    override fun bindView(itemView: View) {
        // Looks up the child views; a missing one ends in an exception naming its id
        var id = 2131362044
        val primaryAction = ViewBindings.findChildViewById<View>(itemView, 2131362044)
        if (primaryAction != null) {
            id = 2131362422
            // lockImage, postImage, postSubtitle and subtitle are cast to ImageView or TextView. A
            // view of another type throws ClassCastException instead of the missing-view error.
            val lockImage = ViewBindings.findChildViewById<View>(itemView, 2131362422) as ImageView?
            if (lockImage != null) {
                id = 2131362423
                val lockOverlay = ViewBindings.findChildViewById<View>(itemView, 2131362423)
                if (lockOverlay != null) {
                    id = 2131362673
                    val postImage = ViewBindings.findChildViewById<View>(itemView, 2131362673) as ImageView?
                    if (postImage != null) {
                        id = 2131362674
                        val postSubtitle = ViewBindings.findChildViewById<View>(itemView, 2131362674) as TextView?
                        if (postSubtitle != null) {
                            id = 2131362675
                            val subtitle = ViewBindings.findChildViewById<View>(itemView, 2131362675) as TextView?
                            if (subtitle != null) {
                                // The root cast needs a ConstraintLayout. If it throws, binding
                                // stays unset and any later read of binding fails.
                                binding = HeaderCardBinding(
                                    itemView as ConstraintLayout,
                                    primaryAction,
                                    lockImage,
                                    lockOverlay,
                                    postImage,
                                    postSubtitle,
                                    subtitle
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that view's id, set just before
        // its lookup.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
