/*
 * Binds a single required TextView and the ConstraintLayout root into a PostDescriptionBinding,
 * failing with the view's resource name when the TextView is absent.
 */
package app.epoxy.models

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder

class SingleTextHolder : EpoxyHolder() {
    lateinit var binding: PostDescriptionBinding

    override fun bindView(itemView: View) {
        val text = ViewBindings.findChildViewById<TextView>(itemView, 2131362976)
        if (text == null) {
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(2131362976)
            )
        }
        // the root view must be a ConstraintLayout
        itemView as ConstraintLayout
        binding = PostDescriptionBinding(itemView, text)
    }
}
