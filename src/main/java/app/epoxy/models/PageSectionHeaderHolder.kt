/*
 * Resolves a section header row into a SectionHeaderBinding. Two TextViews are looked up in order,
 * with id naming the one being searched, and the first one that is absent ends in a
 * NullPointerException carrying its resource name. The root is only checked to be a
 * ConstraintLayout and is not passed to the binding.
 */
package app.epoxy.models

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding4.SectionHeaderBinding
import com.airbnb.epoxy.EpoxyHolder

class PageSectionHeaderHolder : EpoxyHolder() {

    lateinit var binding: SectionHeaderBinding

    override fun bindView(itemView: View) {
        var id = 2131361840
        val action = ViewBindings.findChildViewById<TextView>(itemView, 2131361840)
        if (action != null) {
            id = 2131362783
            val sectionHeader = ViewBindings.findChildViewById<TextView>(itemView, 2131362783)
            if (sectionHeader != null) {
                // the root view must be a ConstraintLayout
                itemView as ConstraintLayout
                binding = SectionHeaderBinding(
                    action,
                    sectionHeader
                )
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }
}
