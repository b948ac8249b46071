/*
 * Epoxy holder that finds four required children of a LinearLayout row. It builds FormBinding from
 * the image, the RecyclerView and the title. The lookups stop at the first missing child.
 */
package app.nutrition.views

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormBinding
import com.airbnb.epoxy.EpoxyHolder

class RecipeIngredientHolder : EpoxyHolder() {
    lateinit var binding: FormBinding

    override fun bindView(itemView: View) {
        // id tracks the lookup in progress. For instance, a missing RecyclerView produces a
        // message that names that id's resource.
        var id = 2131362325
        val imageView = ViewBindings.findChildViewById<View>(itemView, 2131362325) as ImageView?
        if (imageView != null) {
            id = 2131362326
            // This child must exist, but it is not kept in the binding.
            if ((ViewBindings.findChildViewById<View>(itemView, 2131362326) as ImageView?) != null) {
                // The root cast happens only after the first two lookups succeed.
                val root = itemView as LinearLayout
                id = 2131362740
                val inputField = ViewBindings.findChildViewById<View>(itemView, 2131362740) as RecyclerView?
                if (inputField != null) {
                    id = 2131362991
                    val titleText = ViewBindings.findChildViewById<View>(itemView, 2131362991) as TextView?
                    if (titleText != null) {
                        binding = FormBinding(root, imageView, inputField, titleText)
                        return
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
