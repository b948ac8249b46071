/*
 * Inflates the posts fragment layout and builds its binding by finding four required child views
 * in a fixed order: error view, load-more include, recycler view and counter text. Each lookup
 * runs only if the one before it succeeded. The binding is returned only when all four are
 * present. Otherwise the first missing view's resource name is reported in a NullPointerException.
 */
package app.hilt.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerBinding as FragmentLifestylePostsBinding
import app.state.binding.ErrorStateBinding
import app.layout.binding.IncludedLayoutBinding

/**
 * As a singleton function object, it can be passed wherever a LayoutInflater-to-binding function
 * is expected.
 */
object PostsBindingInflater : (LayoutInflater) -> FragmentLifestylePostsBinding {

    override fun invoke(layoutInflater: LayoutInflater): FragmentLifestylePostsBinding {
        // Passing a null parent with attachToRoot false returns the root unattached; the cast to
        // ConstraintLayout below assumes that root type.
        val view = layoutInflater.inflate(R.layout.fragment_lifestyle_posts, null, false)
        // Tracks which required view is being looked up, for the error message.
        var missingId = R.id.error_view
        val errorView = ViewBindings.findChildViewById<View>(view, R.id.error_view)
        if (errorView != null) {
            val errorState = ErrorStateBinding.bind(errorView)
            // missingId is advanced before each lookup, so a failed lookup leaves it naming
            // exactly that view.
            missingId = R.id.include_load_more
            val includeLoadMore = ViewBindings.findChildViewById<View>(view, R.id.include_load_more)
            if (includeLoadMore != null) {
                IncludedLayoutBinding.bind(includeLoadMore)
                missingId = R.id.recycler_view_posts
                val recyclerViewPosts = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_posts)
                if (recyclerViewPosts != null) {
                    missingId = R.id.text_view_counter
                    val textViewCounter = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_counter)
                    if (textViewCounter != null) {
                        // The include's raw view is stored as progressBar after construction; its
                        // own binding result is discarded.
                        return FragmentLifestylePostsBinding(
                            view as ConstraintLayout,
                            errorState,
                            recyclerViewPosts,
                            textViewCounter
                        ).also { it.progressBar = includeLoadMore }
                    }
                }
            }
        }
        // If the counter alone is absent, missingId is text_view_counter, and its full resource
        // name goes into the message.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
