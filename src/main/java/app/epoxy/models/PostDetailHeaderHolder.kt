package app.epoxy.models

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder

/**
 * Holds the view binding of the post detail header item. binding is usable only after bindView has
 * run.
 */
class PostDetailHeaderHolder : EpoxyHolder() {

    /**
     * The view binding of the item view, set in [bindView]
     */
    lateinit var binding: PostDetailHeaderBinding

    override fun bindView(itemView: View) {
        // Looks up the child views; a missing one ends in an exception naming its id
        var id = 2131362053
        val closeIcon = ViewBindings.findChildViewById<View>(itemView, 2131362053) as ImageView?
        if (closeIcon != null) {
            id = 2131362292
            val headerImage = ViewBindings.findChildViewById<View>(itemView, 2131362292) as ImageView?
            if (headerImage != null) {
                binding = PostDetailHeaderBinding(itemView as ConstraintLayout, closeIcon, headerImage)
                return
            }
        }
        // id holds the last id tried, so the message names the first missing view.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
