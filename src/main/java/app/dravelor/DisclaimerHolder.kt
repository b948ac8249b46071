/*
 * Holds the view binding for one disclaimer row: bindView looks up the row's single text view and
 * wraps it, so the model can set text on it.
 */
package app.dravelor

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyHolder
import com.zenvevio.vdp.databinding.DisclaimerBinding
import androidx.viewbinding.ViewBindings

class DisclaimerHolder : EpoxyHolder() {
    lateinit var binding: DisclaimerBinding
    override fun bindView(itemView: View) {
        // An absent view throws with its resource name instead of leaving binding unset.
        val textView = ViewBindings.findChildViewById<TextView>(itemView, 2131363032)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363032))
        // The root view has to be a ConstraintLayout
        itemView as ConstraintLayout
        this.binding = DisclaimerBinding(textView)
    }
}
