/*
 * Binds the views of an inflated playlist-header row for Epoxy into a ProgressCardBinding.
 * Required children are looked up one after another, and missingId is set to each child's id
 * before its lookup. The first null result falls through to the end and throws, naming that id's
 * resource. The thumbnails child is wrapped in its own ImagePairBinding before being passed on.
 * Only after all lookups succeed is binding assigned and the method returns.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.IconRowBinding as CenterHeaderBinding
import androidx.viewbinding.ViewBindings
import app.view.binding.ImagePairBinding
import app.view.binding.ProgressCardBinding
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.button.MaterialButton

class CustomPlaylistHolder : EpoxyHolder() {
    /**
     * Set only by bindView; reading it earlier throws UninitializedPropertyAccessException, so the
     * model's bind relies on Epoxy calling bindView first.
     */
    lateinit var binding: ProgressCardBinding

    // Looks up the required child views and reports the id of the first missing one.
    override fun bindView(itemView: View) {
        var missingId = 2131362042
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, 2131362042)
        if (contentLayout != null) {
            missingId = 2131362047
            val savedText = ViewBindings.findChildViewById<TextView>(itemView, 2131362047)
            if (savedText != null) {
                missingId = 2131362316
                val firstIcon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362316)
                if (firstIcon != null) {
                    missingId = 2131362327
                    val secondIcon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362327)
                    if (secondIcon != null) {
                        missingId = 2131362329
                        val thirdIcon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362329)
                        if (thirdIcon != null) {
                            missingId = 2131362330
                            val fourthIcon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362330)
                            if (fourthIcon != null) {
                                missingId = 2131362552
                                val thumbnailsView = ViewBindings.findChildViewById<View>(itemView, 2131362552)
                                if (thumbnailsView != null) {
                                    val thumbnails = ImagePairBinding.bind(thumbnailsView)
                                    missingId = 2131362649
                                    val headerView = ViewBindings.findChildViewById<View>(itemView, 2131362649)
                                    if (headerView != null) {
                                        CenterHeaderBinding.bind(headerView)
                                        missingId = 2131362663
                                        val titleText = ViewBindings.findChildViewById<TextView>(itemView, 2131362663)
                                        if (titleText != null) {
                                            missingId = 2131362753
                                            val saveButton = ViewBindings.findChildViewById<MaterialButton>(itemView, 2131362753)
                                            if (saveButton != null) {
                                                // The row root must be a ConstraintLayout or this
                                                // cast throws ClassCastException instead of the
                                                // missing-view message.
                                                binding = ProgressCardBinding(itemView as ConstraintLayout, contentLayout,
                                                        savedText, firstIcon, secondIcon, thirdIcon, fourthIcon,
                                                        thumbnails, titleText, saveButton)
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
        // Example: if every child but the saveButton view is present, all earlier lookups pass,
        // missingId ends at that view's id, and the exception names it.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
