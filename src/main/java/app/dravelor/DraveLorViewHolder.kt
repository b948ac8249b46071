/*
 * Builds the view binding for the DraveLorView item by looking up its required children: two
 * TextViews and a RecyclerView. It fails with the resource name of the first one missing.
 */
package app.dravelor

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyHolder
import com.zenvevio.vdp.databinding.DraveLorViewBinding as IncludedLayoutBinding
import androidx.viewbinding.ViewBindings

class DraveLorViewHolder : EpoxyHolder() {

    lateinit var binding: IncludedLayoutBinding

    // Every required child view has to be present before the binding is created.
    override fun bindView(itemView: View) {
        // id always holds the view currently being looked up, so the error below names the missing
        // one.
        var id = 2131362619
        if (ViewBindings.findChildViewById<TextView>(itemView, 2131362619) != null) {
            id = 2131362698
            if (ViewBindings.findChildViewById<TextView>(itemView, 2131362698) != null) {
                id = 2131362700
                val view = ViewBindings.findChildViewById<RecyclerView>(itemView, 2131362700)
                if (view != null) {
                    // Only the RecyclerView is passed on. The two TextViews are checked for
                    // presence but not kept, and the root must be a ConstraintLayout.
                    binding = IncludedLayoutBinding(itemView as ConstraintLayout, view)
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
