package com.zenvevio.explore.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenvevio.explore.R

/**
 * View binding of the playlist screen (fragment_playlist): the class list, the hero header of the app's own
 * lists, the icon row over the custom-list header, and the empty, loading and error panes.
 */
class FragmentPlaylistBinding(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
    val header: HeaderBinding,
    val iconRow: IconRowBinding,
    val emptyState: PaneBinding,
    val included: PaneBinding,
    val errorState: PaneBinding,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    /** The hero header (playlist_header): back icon, title, subtitle, artwork and its action icon. */
    class HeaderBinding(
        val rootLayout: ConstraintLayout,
        val icon: ImageView,
        val progressIndicator: ImageView,
        val primaryAction: ImageView,
        val thumbnail: ImageView,
        val title: TextView,
        val subtitle: TextView,
    ) : ViewBinding {
        override fun getRoot(): ConstraintLayout = rootLayout

        companion object {
            @JvmStatic
            fun bind(view: View) = HeaderBinding(
                view as ConstraintLayout, find(view, R.id.icon), find(view, R.id.progress_indicator),
                find(view, R.id.primary_action), find(view, R.id.thumbnail), find(view, R.id.title),
                find(view, R.id.subtitle),
            )
        }
    }

    /** The icon row (playlist_icon_row): back, the list's title once scrolled, share and add to my library. */
    class IconRowBinding(
        val rootLayout: ConstraintLayout,
        val backButton: ImageView,
        val playlistTitle: TextView,
        val share: ImageView,
        val addToMyLibrary: ImageView,
    ) : ViewBinding {
        override fun getRoot(): ConstraintLayout = rootLayout

        companion object {
            @JvmStatic
            fun bind(view: View) = IconRowBinding(
                view as ConstraintLayout, find(view, R.id.back_button), find(view, R.id.playlist_title),
                find(view, R.id.share), find(view, R.id.add_to_my_library),
            )
        }
    }

    /** A pane shown over the list (empty, loading or error). */
    class PaneBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPlaylistBinding =
            bind(inflater.inflate(R.layout.fragment_playlist, null, false))

        @JvmStatic
        fun bind(view: View) = FragmentPlaylistBinding(
            view as FrameLayout, find(view, R.id.recycler_view),
            HeaderBinding.bind(find(view, R.id.header)), IconRowBinding.bind(find(view, R.id.icon_row)),
            PaneBinding(find(view, R.id.empty_state)), PaneBinding(find(view, R.id.loading_state)),
            PaneBinding(find(view, R.id.error_state)),
        )

        private fun <T : View> find(view: View, id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
