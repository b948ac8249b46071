/*
 * Binds the views of an inflated chip row for Epoxy, checking each required child view in a fixed
 * order. Every step sets missingId before its lookup. When a lookup returns null, the method falls
 * through to the end and throws with the resource name of exactly that id. ChipItemBinding is
 * built, and bindView returns early, only when every lookup succeeds.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.view.binding.ImagePairBinding
import app.view.chips.ChipItemBinding
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.chip.Chip

class ChipViewHolder : EpoxyHolder() {
    lateinit var binding: ChipItemBinding

    // Looks up the required child views and reports the id of the first missing one.
    override fun bindView(itemView: View) {
        var missingId = 2131361946
        // This view and two later ones are only required to exist; they are not passed into
        // ChipItemBinding.
        if (ViewBindings.findChildViewById<View>(itemView, 2131361946) != null) {
            missingId = 2131362090
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, 2131362090)
            if (contentLayout != null) {
                missingId = 2131362164
                val startImage = ViewBindings.findChildViewById<ImageView>(itemView, 2131362164)
                if (startImage != null) {
                    missingId = 2131362316
                    val iconImage = ViewBindings.findChildViewById<ImageView>(itemView, 2131362316)
                    if (iconImage != null) {
                        missingId = 2131362378
                        val thumbnailsView = ViewBindings.findChildViewById<View>(itemView, 2131362378)
                        if (thumbnailsView != null) {
                            // The thumbnails child gets its own ImagePairBinding, which is nested
                            // inside ChipItemBinding.
                            val thumbnails = ImagePairBinding.bind(thumbnailsView)
                            missingId = 2131362473
                            val endImage = ViewBindings.findChildViewById<ImageView>(itemView, 2131362473)
                            if (endImage != null) {
                                missingId = 2131362593
                                val chip = ViewBindings.findChildViewById<Chip>(itemView, 2131362593)
                                if (chip != null) {
                                    missingId = 2131362666
                                    if (ViewBindings.findChildViewById<ImageView>(itemView, 2131362666) != null) {
                                        missingId = 2131362972
                                        if (ViewBindings.findChildViewById<TextView>(itemView, 2131362972) != null) {
                                            missingId = 2131362991
                                            val titleText = ViewBindings.findChildViewById<TextView>(itemView, 2131362991)
                                            if (titleText != null) {
                                                // The cast assumes the row root is a
                                                // ConstraintLayout; another root type fails here
                                                // with ClassCastException rather than with the
                                                // missing-view message.
                                                binding = ChipItemBinding(itemView as ConstraintLayout, contentLayout,
                                                        startImage, iconImage, thumbnails, endImage, chip, titleText)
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
        // Example: if every view down to the chip is found but the next id is absent, missingId
        // already holds that id and the message names its resource.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
