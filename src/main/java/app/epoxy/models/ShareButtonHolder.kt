/*
 * Holder for the share button item: bindView checks that the share button and share text exist
 * under the item view, then wraps the button in a RootViewBinding.
 */
package app.epoxy.models

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding.RootViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder
import com.zenvevio.R

class ShareButtonHolder : EpoxyHolder(){
    lateinit var binding: RootViewBinding
    override fun bindView(itemView: View) {
        // The cast throws ClassCastException unless the inflated root is a RelativeLayout.
        itemView as RelativeLayout
        // Both child views are required; the id of the first missing one is reported
        var id = R.id.share_button
        val shareButton = ViewBindings.findChildViewById<FloatingActionButton>(itemView, id)
        if (shareButton != null) {
            id = R.id.share_text
            // share_text is only checked for presence; it is not kept in the binding.
            if (ViewBindings.findChildViewById<TextView>(itemView, id) != null) {
                binding = RootViewBinding(shareButton)
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
