/*
 * Builds a ProgramsListBinding from a layout inflated without a parent. It requires the error
 * state, a RecyclerView and a TextView, checked in that order. Before each lookup, id is set to
 * the child being searched, so a failure names the missing view.
 */
package programs.ui

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ProgramsListBinding
import androidx.viewbinding.ViewBindings
import android.view.View
import app.state.binding.ErrorStateBinding

object ProgramsListBindingInflater : Function1<LayoutInflater, ProgramsListBinding> {
    // Inflates the layout and binds every required child view; fails on the first missing one.
    override fun invoke(p0: LayoutInflater): ProgramsListBinding {
        val view = p0.inflate(2131558514, null, false)
        var id = 2131362183
        val errorView = ViewBindings.findChildViewById<View>(view, 2131362183)
        if (errorView != null) {
            val errorState = ErrorStateBinding.bind(errorView)
            id = 2131362745
            // If a view with this id exists but is not a RecyclerView, the cast throws
            // ClassCastException rather than the missing-view exception.
            val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362745) as RecyclerView?
            if (recyclerView != null) {
                id = 2131362956
                val textView = ViewBindings.findChildViewById<View>(view, 2131362956) as TextView?
                if (textView != null) {
                    // Assumes the layout's root view is a ConstraintLayout.
                    return ProgramsListBinding(view as ConstraintLayout, errorState, recyclerView, textView)
                }
            }
        }
        // Reached only after a lookup returned null or a required child was absent, with id naming
        // that child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
