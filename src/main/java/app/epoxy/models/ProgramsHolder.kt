/*
 * Builds the binding for a program category tile from its item view. A first child is only checked
 * for presence; then the image and the title are looked up and stored with the root. If any of
 * them is missing, the exception names the first one not found.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CategoryItemBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder

class ProgramsHolder : EpoxyHolder() {
    lateinit var binding: CategoryItemBinding

    override fun bindView(itemView: View) {
        // ID of the view looked up last, named in the error if it is missing
        var id = 2131362044
        if (ViewBindings.findChildViewById<View>(itemView, 2131362044) != null) {
            id = 2131362691
            val programsImage = ViewBindings.findChildViewById(itemView, 2131362691) as ImageView?
            if (programsImage != null) {
                id = 2131362920
                val title = ViewBindings.findChildViewById(itemView, 2131362920) as TextView?
                if (title != null) {
                    // The root cast throws ClassCastException unless the item view is a
                    // ConstraintLayout.
                    binding = CategoryItemBinding(itemView as ConstraintLayout, programsImage, title)
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
