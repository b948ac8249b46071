/*
 * Builds a CommentsBinding for a program item by hand. It looks up each required child in turn and
 * fails fast, naming the first one that is missing.
 */
package app.ui.epoxy

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.binding.CommentsBinding

import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.imageview.ShapeableImageView
import com.zenvevio.R

class ProgramsHolder : EpoxyHolder() {
    lateinit var binding: CommentsBinding

    override fun bindView(itemView: View) {
        // Tracks the view id being looked up so a missing one can be reported
        var id = R.id.categoryTitle
        val categoryTitle = ViewBindings.findChildViewById<TextView>(itemView, id)
        if (categoryTitle != null) {
            id = R.id.overlay
            // The overlay is only checked for presence; it is not handed to the binding.
            if (ViewBindings.findChildViewById<View>(itemView, id) != null) {
                id = R.id.programImg
                val programImg = ViewBindings.findChildViewById<ShapeableImageView>(itemView, id)
                if (programImg != null) {
                    // The root must itself be a ConstraintLayout, or this cast throws before any
                    // missing-view error could be raised.
                    binding = CommentsBinding(itemView as ConstraintLayout, categoryTitle, programImg)
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
