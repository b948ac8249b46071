/*
 * Finds the four child views of a featured post card under a ConstraintLayout root and holds them
 * with the root. bind checks the views in a fixed order (image, lock, subtitle, title) and stops
 * at the first one that is absent.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/** The views of a featured post card (layout featured_post_item), as FeaturedPostView reads them. */
class FeaturedPostItemBinding(
    private val rootView: ConstraintLayout,
    val postImage: ImageView,
    val lockImage: ImageView,
    val firstDivider: TextView,
    val secondDivider: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun bind(view: View): FeaturedPostItemBinding {
            // id always holds the ID currently being looked up, so when a lookup fails, the throw
            // below names that exact view.
            var id = R.id.featured_post_image
            val image = ViewBindings.findChildViewById<ImageView>(view, id)
            if (image != null) {
                id = R.id.featured_post_lock
                val lock = ViewBindings.findChildViewById<ImageView>(view, id)
                if (lock != null) {
                    id = R.id.featured_post_subtitle
                    val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (subtitle != null) {
                        id = R.id.featured_post_title
                        val title = ViewBindings.findChildViewById<TextView>(view, id)
                        if (title != null) {
                            // The subtitle view fills firstDivider and the title view fills
                            // secondDivider. The cast fails if the layout's top view is not a
                            // ConstraintLayout.
                            return FeaturedPostItemBinding(view as ConstraintLayout, image, lock, subtitle, title)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
