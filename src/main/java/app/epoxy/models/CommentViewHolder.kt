/*
 * Binds an inflated comment row for Epoxy: a text view and two image views are looked up in turn,
 * and the first one missing ends the method with an exception naming its resource.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.view.binding.ImageTextBinding
import com.airbnb.epoxy.EpoxyHolder

class CommentViewHolder : EpoxyHolder() {
    lateinit var binding: ImageTextBinding

    // Looks up the required child views and reports the id of the first missing one.
    override fun bindView(itemView: View) {
        var missingId = 2131362060
        val textView = ViewBindings.findChildViewById<TextView>(itemView, 2131362060)
        if (textView != null) {
            missingId = 2131362317
            val firstImage = ViewBindings.findChildViewById<ImageView>(itemView, 2131362317)
            if (firstImage != null) {
                missingId = 2131362761
                val secondImage = ViewBindings.findChildViewById<ImageView>(itemView, 2131362761)
                if (secondImage != null) {
                    // Reached only when all three lookups succeed; the row root must be a
                    // ConstraintLayout for the cast to hold.
                    binding = ImageTextBinding(itemView as ConstraintLayout, textView, firstImage, secondImage)
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
