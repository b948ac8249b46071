/*
 * Inflates the explore screen layout by hand and builds a FragmentExploreBinding from it. Each
 * required child view is looked up by ID and wrapped in its own binding. A missing view throws
 * NullPointerException naming the resource, so a binding is only built when all five views are
 * present.
 */
package app.explore

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.appbar.IncludedLayoutBinding
import app.errorstate.ErrorStateBinding
import app.filterlist.FilterListBinding
import com.zenvevio.explore.R
import com.zenvevio.explore.databinding.FragmentExploreBinding

object ExploreBindingInflater : (LayoutInflater) -> FragmentExploreBinding {
    override fun invoke(layoutInflater: LayoutInflater): FragmentExploreBinding {
        // No parent is passed and nothing is attached, so the root's layout params are not
        // resolved here and the caller must add the root to a container.
        val root = layoutInflater.inflate(R.layout.fragment_explore, null, false)

        val errorState = root.findViewById<View>(R.id.error_state)?.let {
            ErrorStateBinding.bind(it)
        } ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.error_state)}"
        )

        // The video list goes into the binding as the RecyclerView itself rather than wrapped in a
        // child binding.
        val videoList = root.findViewById<RecyclerView>(R.id.video_list) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.video_list)}"
        )

        val compactAppBar = root.findViewById<View>(R.id.compact_app_bar)?.let {
            IncludedLayoutBinding.bindCompact(it)
        } ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.compact_app_bar)}"
        )

        val appBar = root.findViewById<View>(R.id.app_bar)?.let {
            IncludedLayoutBinding.bind(it)
        } ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.app_bar)}"
        )

        val commentsBinding = root.findViewById<View>(R.id.comments_binding)?.let {
            FilterListBinding.bindListView(it)
        } ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.comments_binding)}"
        )

        // This cast fails with ClassCastException if the layout's root is not a FrameLayout.
        return FragmentExploreBinding(
            root as FrameLayout,
            errorState,
            videoList,
            compactAppBar,
            appBar,
            commentsBinding,
        )
    }
}
