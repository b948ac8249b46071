/*
 * Inflates the custom playlist fragment layout and builds its binding by looking up the recycler
 * view and three included state layouts by ID, wrapping each include in its own binding. The
 * lookups are nested in a fixed order: recycler view, content state, error state, then loading
 * state. The first ID that cannot be found throws a NullPointerException naming that resource, so
 * later lookups never run. As a function object it can be passed wherever a
 * LayoutInflater-to-binding function is expected.
 */
package playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenvevio.explore.R
import com.zenvevio.explore.databinding.FragmentCustomPlaylistBinding
import app.state.binding.ErrorStateBinding
import app.binding3.HeaderCardBinding
import app.layout.binding.IncludedLayoutBinding

internal object CustomPlaylistBindingInflater : Function1<LayoutInflater, FragmentCustomPlaylistBinding> {
    override fun invoke(p: LayoutInflater): FragmentCustomPlaylistBinding {
        // Inflated with no parent and without attaching, so no container layout params apply; the
        // root is later cast to FrameLayout, which throws ClassCastException if the layout root is
        // another type.
        val view = p.inflate(R.layout.fragment_custom_playlist, null as ViewGroup?, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            val view2 = ViewBindings.findChildViewById<View>(view, R.id.content_state)
            if (view2 != null) {
                // The content state include is bound as a header card binding.
                val headerCardBinding = HeaderCardBinding.bind(view2)
                val view3 = ViewBindings.findChildViewById<View>(view, R.id.error_state)
                if (view3 != null) {
                    val errorStateBinding = ErrorStateBinding.bind(view3)
                    val view4 = ViewBindings.findChildViewById<View>(view, R.id.loading_state)
                    if (view4 != null) {
                        return FragmentCustomPlaylistBinding((view as FrameLayout), recyclerView, headerCardBinding, errorStateBinding, IncludedLayoutBinding.bind(view4))
                    }
                    val resourceID = R.id.loading_state
                    // getResourceName turns the int ID into its readable resource name for the
                    // message.
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID))
                }
                val resourceID2 = R.id.error_state
                throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID2))
            }
            val resourceID3 = R.id.content_state
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID3))
        }
        val resourceID4 = R.id.recyclerView
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID4))
    }
}
