/*
 * Turns an inflated progress-card view into a ProgressCardBinding by looking up each required
 * child id in turn. missingId is updated before every lookup, so when one comes back null the
 * nested ifs fall through to the end, which throws with that id's resource name. The download
 * loader's Chip is checked inside the loader itself and throws on its own. Only when every view is
 * found is binding set, and bindView must succeed before binding is read.
 */
package app.epoxy.models

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RootViewBinding
import androidx.viewbinding.ViewBindings
import app.view.binding.ProgressCardBinding
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.chip.Chip
import com.google.android.material.progressindicator.LinearProgressIndicator

class VideoItemViewHolder : EpoxyHolder() {
    /**
     * Reading this before bindView has succeeded throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProgressCardBinding

    // Looks up every required child view; the first one missing is reported by its resource name.
    override fun bindView(itemView: View) {
        // Example: if the first view is found but the second is not, missingId already holds the
        // second id when the nesting ends, so that name is reported.
        var missingId = 2131362044
        val clOverlay = ViewBindings.findChildViewById(itemView, 2131362044) as View?
        if (clOverlay != null) {
            missingId = 2131362066
            val conProgress = ViewBindings.findChildViewById(itemView, 2131362066) as ConstraintLayout?
            if (conProgress != null) {
                missingId = 2131362093
                // This TextView and the Space below are only checked for presence; neither is
                // passed to the binding.
                if ((ViewBindings.findChildViewById(itemView, 2131362093) as TextView?) != null) {
                    missingId = 2131362104
                    val day = ViewBindings.findChildViewById(itemView, 2131362104) as TextView?
                    if (day != null) {
                        missingId = 2131362135
                        val downloadLoader = ViewBindings.findChildViewById(itemView, 2131362135) as View?
                        if (downloadLoader != null) {
                            // Looked up inside downloadLoader rather than itemView, so its absence
                            // is reported here and not through missingId.
                            if ((ViewBindings.findChildViewById(downloadLoader, 2131362026) as Chip?) == null) {
                                val resourceName = downloadLoader.resources.getResourceName(2131362026)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                            // The cast throws ClassCastException if the loader view is not a
                            // FrameLayout.
                            val loaderBinding = RootViewBinding(downloadLoader as FrameLayout)
                            missingId = 2131362473
                            val moreOptions = ViewBindings.findChildViewById(itemView, 2131362473) as ImageView?
                            if (moreOptions != null) {
                                missingId = 2131362692
                                val progressIndicator =
                                    ViewBindings.findChildViewById(itemView, 2131362692) as LinearProgressIndicator?
                                if (progressIndicator != null) {
                                    missingId = 2131362818
                                    if ((ViewBindings.findChildViewById(itemView, 2131362818) as Space?) != null) {
                                        missingId = 2131363034
                                        val videoThumbnail =
                                            ViewBindings.findChildViewById(itemView, 2131363034) as ImageView?
                                        if (videoThumbnail != null) {
                                            missingId = 2131363035
                                            val videoTitle =
                                                ViewBindings.findChildViewById(itemView, 2131363035) as TextView?
                                            if (videoTitle != null) {
                                                missingId = 2131363059
                                                val watched =
                                                    ViewBindings.findChildViewById(itemView, 2131363059) as ImageView?
                                                if (watched != null) {
                                                    // Built only when every lookup succeeded; the root
                                                    // must be a ConstraintLayout or the cast throws.
                                                    binding = ProgressCardBinding(
                                                        itemView as ConstraintLayout, clOverlay, conProgress, day,
                                                        loaderBinding, moreOptions, progressIndicator,
                                                        videoThumbnail, videoTitle, watched
                                                    )
                                                    // Returning here is what skips the throw below.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if the id is unknown to the
        // resources.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
