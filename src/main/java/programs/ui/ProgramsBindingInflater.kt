/*
 * Builds a ProgramsBinding by inflating a layout with no parent and looking up its required
 * children in a fixed order. The order is error state, included layout, icon row, a child that is
 * only checked for presence, tab layout and pager. Before each lookup, the id variable is set to
 * that child's id. A failed check therefore reports exactly which view is missing.
 */
package programs.ui

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding3.IconRowBinding
import com.google.android.material.tabs.TabLayout
import databinding.ProgramsBinding
import androidx.viewbinding.ViewBindings
import android.view.View
import app.layout.binding.IncludedLayoutBinding
import app.state.binding.ErrorStateBinding

object ProgramsBindingInflater : Function1<LayoutInflater, ProgramsBinding> {
    // Inflates the layout and binds every required child view; fails on the first missing one.
    override fun invoke(p0: LayoutInflater): ProgramsBinding {
        // Inflated with no parent and without attaching, so the caller must place the returned
        // root itself.
        val view = p0.inflate(2131558513, null, false)
        // Must be updated before each lookup; the exception at the end reads it to name the child
        // that was not found.
        var id = 2131362183
        val errorView = ViewBindings.findChildViewById<View>(view, 2131362183)
        if (errorView != null) {
            val errorState = ErrorStateBinding.bind(errorView)
            id = 2131362418
            val includedView = ViewBindings.findChildViewById<View>(view, 2131362418)
            if (includedView != null) {
                val included = IncludedLayoutBinding.bind(includedView)
                id = 2131362690
                val iconRowView = ViewBindings.findChildViewById<View>(view, 2131362690)
                if (iconRowView != null) {
                    val iconRow = IconRowBinding.bind(iconRowView)
                    id = 2131362861
                    // This child is required but is not stored in the binding. If it is absent,
                    // inflation still fails.
                    if (ViewBindings.findChildViewById<View>(view, 2131362861) != null) {
                        id = 2131362863
                        // If a view with this id exists but is not a TabLayout, the cast throws
                        // ClassCastException rather than the missing-view exception.
                        val tabLayout = ViewBindings.findChildViewById<View>(view, 2131362863) as TabLayout?
                        if (tabLayout != null) {
                            id = 2131363053
                            val pager = ViewBindings.findChildViewById<View>(view, 2131363053) as ViewPager2?
                            if (pager != null) {
                                // Assumes the layout's root view is a ConstraintLayout; any other
                                // root makes this cast throw.
                                return ProgramsBinding(
                                    view as ConstraintLayout,
                                    errorState,
                                    included,
                                    iconRow,
                                    tabLayout,
                                    pager
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. At that point id still holds the id of the
        // failed lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
