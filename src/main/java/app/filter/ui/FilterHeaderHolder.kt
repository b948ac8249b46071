/*
 * Epoxy holder for the filter page header: bindView looks up three required child views, throwing
 * a NullPointerException that names the missing resource when one is absent, and builds an
 * ImageTextBinding from the image view and the first text view.
 */
package app.filter.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ImageTextBinding
import com.airbnb.epoxy.EpoxyHolder
import androidx.viewbinding.ViewBindings

class FilterHeaderHolder : EpoxyHolder() {
    lateinit var binding: ImageTextBinding
    public override fun bindView(itemView: View) {
        val imageView = ViewBindings.findChildViewById(itemView, 2131361865) as ImageView? ?: run {
            val id = 2131361865
            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
        }
        val textView = ViewBindings.findChildViewById(itemView, 2131362048) as TextView? ?: run {
            val id = 2131362048
            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
        }
        // The third text view is checked for presence only and not kept; the root must also be a
        // ConstraintLayout, or the cast throws.
        if ((ViewBindings.findChildViewById(itemView, 2131362920) as TextView?) != null) {
            itemView as ConstraintLayout
            binding = ImageTextBinding(imageView, textView)
        } else {
            val id = 2131362920
            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")
        }
    }
}
