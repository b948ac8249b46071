/*
 * Holder that finds a content layout, an image and a text view under the item view and wraps them,
 * with the root, in a FormBinding. bindView either sets binding or throws, so binding is never
 * left half-built.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FormBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder
import com.zenvevio.R

class ImageTextHolder : EpoxyHolder() {
    lateinit var binding: FormBinding
    override fun bindView(itemView: View) {
        // All child views are required; the id of the first missing one is reported
        var id = R.id.content_layout
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, id)
        if (contentLayout != null) {
            id = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(itemView, id)
            if (image != null) {
                id = R.id.text
                val text = ViewBindings.findChildViewById<TextView>(itemView, id)
                if (text != null) {
                    // The cast needs the item root to be a LinearLayout; any other root type
                    // throws ClassCastException.
                    binding = FormBinding(itemView as LinearLayout, contentLayout, image, text)
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
