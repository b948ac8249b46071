/*
 * Finds the views of one carousel video cell by ID and holds them. bind walks the IDs in a fixed
 * order and stops at the first one it cannot find.
 */
package app.profile.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenvevio.R

/** The view binding of layout item_profile_video (a class of a profile carousel). */
class ProfileVideoItemBinding(
    val rootLayout: ConstraintLayout,
    val image: ImageView,
    val watched: ImageView,
    val conProgress: View,
    val thirdIcon: ProgressBar,
    val label: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View): ProfileVideoItemBinding {
            // id always holds the ID looked up last, so a failed lookup names that view. If
            // video_image is found but video_watched is missing, the message names video_watched
            // and the later IDs are never searched.
            var id = R.id.video_image
            val image = ViewBindings.findChildViewById<ImageView>(view, id)
            if (image != null) {
                id = R.id.video_watched
                val watched = ViewBindings.findChildViewById<ImageView>(view, id)
                if (watched != null) {
                    id = R.id.video_progress_container
                    val container = ViewBindings.findChildViewById<View>(view, id)
                    if (container != null) {
                        id = R.id.video_progress
                        val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                        if (progress != null) {
                            id = R.id.video_title
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                // The cast throws ClassCastException when the layout's root is not
                                // a ConstraintLayout. thirdIcon receives video_progress,
                                // conProgress its container, and label video_title.
                                return ProfileVideoItemBinding(view as ConstraintLayout, image, watched, container, progress, title)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
