/*
 * Looks up the empty-state row's six child views by ID under a ConstraintLayout root and keeps
 * them together with that root. bind must get the inflated root view; it returns a binding whose
 * getRoot gives that root back, and it throws at the first child view it cannot find.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton

/**
 * View binding of the empty-state row (layout_list_header, [EmptyDataView]): its picture, title, text, button and
 * the two figures the achievements' empty state shows.
 */
class EmptyDataBinding(
    private val rootView: ConstraintLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val primaryAction: MaterialButton,
    val hands: ImageView,
    val yoga: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): EmptyDataBinding {
            // Shared lookup for every child. A missing ID throws NullPointerException, and the
            // message names the resource, which points straight at the absent view in the layout.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return EmptyDataBinding(
                view as ConstraintLayout, find(R.id.icon), find(R.id.title), find(R.id.subtitle),
                find(R.id.primary_action), find(R.id.hands), find(R.id.yoga),
            )
        }
    }
}
