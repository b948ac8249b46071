/*
 * Builds the binding for a video card from its item view by looking up a container, an icon, a
 * thumbnail, a title and a subtitle in that order. Each lookup runs only after the previous one
 * succeeded, and the binding is stored only when all five views exist. Otherwise the thrown
 * exception names the first missing view by its resource name.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder

class VideoCardHolder : EpoxyHolder() {
    /**
     * Set only by bindView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RelatedPostCardBinding

    override fun bindView(itemView: View) {
        // ID of the view looked up last, named in the error if it is missing
        var id = 2131362040
        val container = ViewBindings.findChildViewById<View>(itemView, 2131362040) as ConstraintLayout?
        if (container != null) {
            id = 2131362422
            val icon = ViewBindings.findChildViewById<View>(itemView, 2131362422) as ImageView?
            if (icon != null) {
                id = 2131362673
                val thumbnail = ViewBindings.findChildViewById<View>(itemView, 2131362673) as ImageView?
                if (thumbnail != null) {
                    id = 2131362674
                    val title = ViewBindings.findChildViewById<View>(itemView, 2131362674) as TextView?
                    if (title != null) {
                        id = 2131362675
                        val subtitle = ViewBindings.findChildViewById<View>(itemView, 2131362675) as TextView?
                        if (subtitle != null) {
                            // The root cast throws ClassCastException unless the item view is a
                            // ConstraintLayout, even when all five children exist.
                            binding = RelatedPostCardBinding(itemView as ConstraintLayout, container, icon, thumbnail,
                                    title, subtitle)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
