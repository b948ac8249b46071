/*
 * Inflates the watch history layout and binds its empty state, panel and recycler view into a
 * FragmentWatchHistoryBinding. The three children are looked up in that order, and each lookup
 * runs only if the previous one found its view. The variable i always holds the ID being looked
 * up. When a lookup returns null, the exception therefore names the first missing view.
 */
package app.profile.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding3.FragmentWatchHistoryBinding
import errorstate.ErrorStateBinding
import app.layout.binding.IncludedLayoutBinding
import androidx.viewbinding.ViewBindings

public object WatchHistoryBindingInflater : (LayoutInflater) -> FragmentWatchHistoryBinding {
    public override operator fun invoke(inflater: LayoutInflater): FragmentWatchHistoryBinding {
        // Inflated with no parent and without attaching, so the caller must place the root.
        val root: View =
            inflater.inflate(2131558527, null as? ViewGroup?, false as Boolean)
        var i: Int = 2131362376
        val emptyStateView: View? = ViewBindings.findChildViewById(root, 2131362376)
        if (emptyStateView != null) {
            val emptyStateBinding: ErrorStateBinding = ErrorStateBinding.bind(emptyStateView)
            i = 2131362418
            val errorPanel: View? = ViewBindings.findChildViewById(root, 2131362418)
            if (errorPanel != null) {
                val panelBinding: IncludedLayoutBinding = IncludedLayoutBinding.bind(errorPanel)
                i = 2131362749
                val recyclerView: RecyclerView? =
                    ViewBindings.findChildViewById(root, 2131362749) as RecyclerView?
                if (recyclerView != null) {
                    // The root must be a ConstraintLayout; any other root type fails this cast.
                    return FragmentWatchHistoryBinding(
                        (root as ConstraintLayout?)!!,
                        emptyStateBinding,
                        panelBinding,
                        recyclerView
                    )
                }
            }
        }
        // If, for example, the empty state is found but the panel is not, i holds the panel's ID
        // here.
        val message: String = root.getResources().getResourceName(i)
            .let<String, String>("Missing required view with ID: "::plus)
        throw NullPointerException(message)
    }
}
