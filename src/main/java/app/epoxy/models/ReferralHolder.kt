/*
 * Checks that the referral banner's item view holds two TextViews, in that order, and then binds
 * only the root; if either is missing, the exception names the first one not found.
 */
package app.epoxy.models

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RootViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyHolder

class ReferralHolder : EpoxyHolder() {
    lateinit var binding: RootViewBinding

    override fun bindView(itemView: View) {
        // ID of the view looked up last, named in the error if it is missing
        var id = 2131362852
        if (ViewBindings.findChildViewById(itemView, 2131362852) as TextView? != null) {
            id = 2131362920
            if (ViewBindings.findChildViewById(itemView, 2131362920) as TextView? != null) {
                // The text views are only confirmed, not kept; the cast throws ClassCastException
                // unless the root is a ConstraintLayout.
                binding = RootViewBinding(itemView as ConstraintLayout)
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
