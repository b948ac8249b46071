/*
 * Epoxy holder for an image-plus-text row: bindView finds the image view and the text view in the
 * inflated item and wraps them in the item binding.
 */
package app.dravelor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvevio.vdp.databinding.DraveLorItemBinding as ImageTextBinding
import com.airbnb.epoxy.EpoxyHolder
import androidx.viewbinding.ViewBindings

class ImageTextHolder : EpoxyHolder() {
    lateinit var binding: ImageTextBinding
    override fun bindView(itemView: View) {
        // Each lookup throws a NullPointerException with the resource name when its view is
        // missing, so binding is set only once both views exist and the root is a
        // ConstraintLayout.
        val imageView = ViewBindings.findChildViewById<ImageView>(itemView, 2131362697) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362697))
        val textView = ViewBindings.findChildViewById<TextView>(itemView, 2131362699) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362699))
        // The root view has to be a ConstraintLayout
        itemView as ConstraintLayout
        this.binding = ImageTextBinding(
            imageView, 
            textView
        )
    }
}
