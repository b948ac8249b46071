/*
 * Epoxy holder that finds three required children of a ConstraintLayout row and wraps them in
 * NutritionDetailTopBinding. The lookups run in a fixed order and stop at the first missing child.
 */
package app.nutrition.views

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyHolder

class NutritionDetailTopHolder : EpoxyHolder() {
    lateinit var binding: NutritionDetailTopBinding

    override fun bindView(itemView: View) {
        // id always holds the id of the lookup in progress. For example, if the second child is
        // missing, the exception names the second resource.
        var id = 2131362320
        val imageClose = ViewBindings.findChildViewById<View>(itemView, 2131362320) as ImageView?
        if (imageClose != null) {
            id = 2131362677
            val imageView = ViewBindings.findChildViewById<View>(itemView, 2131362677) as ImageView?
            if (imageView != null) {
                id = 2131362991
                val layout = ViewBindings.findChildViewById<View>(itemView, 2131362991) as TextView?
                if (layout != null) {
                    this.binding = NutritionDetailTopBinding(itemView as ConstraintLayout, imageClose, imageView, layout)
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
