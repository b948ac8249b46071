/*
 * Epoxy holder for a range filter row. bindView requires eight child views, each looked up by ID
 * and throwing a NullPointerException naming the missing resource when absent, yet it keeps only
 * the RangeSlider, and the root must be a ConstraintLayout. The other lookups act as layout
 * checks, so a layout lacking any of them fails in bindView.
 */
package app.filter.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.slider.RangeSlider
import app.binding.RootViewBinding
import androidx.viewbinding.ViewBindings

class RangeFilterHolder : EpoxyHolder() {

    lateinit var binding: RootViewBinding

    public override fun bindView(view: View) {
        // This view, the next two plain views, three text views and a Group are checked for
        // presence only; their references are dropped.
        ViewBindings.findChildViewById<View>(view, 2131362335)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362335)}"
            )

        ViewBindings.findChildViewById<View>(view, 2131362336)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362336)}"
            )

        ViewBindings.findChildViewById<View>(view, 2131362337)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362337)}"
            )

        ViewBindings.findChildViewById(view, 2131362338) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362338)}"
            )

        ViewBindings.findChildViewById(view, 2131362339) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362339)}"
            )

        ViewBindings.findChildViewById(view, 2131362340) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362340)}"
            )

        // The only view kept; RangeFilterModelBase configures it on bind.
        val slider = ViewBindings.findChildViewById(view, 2131362809) as RangeSlider?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362809)}"
            )

        ViewBindings.findChildViewById(view, 2131362810) as Group?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362810)}"
            )

        // Cast only to assert the root type; any other root throws ClassCastException.
        view as ConstraintLayout
        // The binding's root is the slider, which is why the models cast binding.root to
        // RangeSlider.
        binding = RootViewBinding(slider)
    }
}
