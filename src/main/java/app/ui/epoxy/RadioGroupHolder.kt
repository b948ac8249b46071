/*
 * Builds a CommentsBinding for an item view that holds several radio buttons, a nested header
 * layout and a RadioGroup. Each required child is looked up by ID in order. The header is bound
 * through SectionHeaderBinding.bind as soon as it is found, but the binding is kept only if every
 * later lookup also succeeds. At the first missing child, the ID reached is turned into a resource
 * name and thrown inside a NullPointerException.
 */
package app.ui.epoxy

import app.binding.CommentsBinding
import app.layout.binding.SectionHeaderBinding

import android.view.View
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.radiobutton.MaterialRadioButton

public class RadioGroupHolder : EpoxyHolder() {
    public lateinit var binding: CommentsBinding

    override fun bindView(itemView: View) {
        // Id of the view that is checked last; reported if it is missing
        var id = 2131361908
        // Several lookups, this one included, only check that the view exists; only the header,
        // one radio button and the group go into the binding.
        if (ViewBindings.findChildViewById<MaterialRadioButton>(itemView, 2131361908) != null) {
            id = 2131361943
            if (ViewBindings.findChildViewById<MaterialRadioButton>(itemView, 2131361943) != null) {
                id = 2131362332
                val headerView = ViewBindings.findChildViewById<View>(itemView, 2131362332)
                if (headerView != null) {
                    // This runs before the later lookups, so the header binding is built even if a
                    // later child turns out to be missing.
                    val header = SectionHeaderBinding.bind(headerView)
                    id = 2131362355
                    if (ViewBindings.findChildViewById<MaterialRadioButton>(itemView, 2131362355) != null) {
                        id = 2131362458
                        val button = ViewBindings.findChildViewById<MaterialRadioButton>(itemView, 2131362458)
                        if (button != null) {
                            id = 2131362702
                            val group = ViewBindings.findChildViewById<RadioGroup>(itemView, 2131362702)
                            if (group != null) {
                                id = 2131362864
                                if (ViewBindings.findChildViewById<View>(itemView, 2131362864) != null) {
                                    // The root must be a ConstraintLayout or this cast throws, and
                                    // the root itself is not stored.
                                    itemView as ConstraintLayout
                                    binding = CommentsBinding(header, button, group)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // If every view up to the RadioGroup is found but the last one is not, id still holds the
        // final ID and that view's name is reported.
        val message = "Missing required view with ID: " + itemView.resources.getResourceName(id)
        throw NullPointerException(message)
    }
}
