/*
 * Binds an Epoxy item view to a CommentsBinding made of a ShapeableImageView, a TextView and a
 * second ShapeableImageView. It checks each required child by ID in order and throws with the
 * resource name of the first one that is missing.
 */
package app.ui.epoxy

import app.binding.CommentsBinding

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.imageview.ShapeableImageView

public class CreatorHolder : EpoxyHolder() {
    public lateinit var binding: CommentsBinding

    override fun bindView(itemView: View) {
        // Id of the view that is checked last; reported if it is missing
        var id = 2131362092
        val creatorImg = ViewBindings.findChildViewById<ShapeableImageView>(itemView, 2131362092)
        if (creatorImg != null) {
            id = 2131362093
            val creatorName = ViewBindings.findChildViewById<TextView>(itemView, 2131362093)
            if (creatorName != null) {
                id = 2131362094
                val clickTarget = ViewBindings.findChildViewById<ShapeableImageView>(itemView, 2131362094)
                if (clickTarget != null) {
                    // The root is cast but not stored; a root that is not a ConstraintLayout
                    // throws ClassCastException before binding is set.
                    itemView as ConstraintLayout
                    binding = CommentsBinding(creatorImg, creatorName, clickTarget)
                    return
                }
            }
        }
        // id holds the ID of the lookup that returned null, so the message names the view that is
        // missing.
        val message = "Missing required view with ID: " + itemView.resources.getResourceName(id)
        throw NullPointerException(message)
    }
}
