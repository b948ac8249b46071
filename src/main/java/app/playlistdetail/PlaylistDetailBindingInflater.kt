/*
 * Builds the screen's view binding by inflating the layout without a parent, then looking up each
 * required view in a fixed order, with one nested null check per view. Included layouts are
 * fetched as plain views and wrapped by their own sub-bindings before everything goes into the
 * binding constructor. The first lookup that returns null ends the chain. The shared id variable
 * is updated before each lookup, so the final throw can name the view that was missing.
 */
package app.playlistdetail

import androidx.viewbinding.ViewBindings
import com.zenvevio.playlistdetail.R
import com.zenvevio.playlistdetail.databinding.FragmentPlaylistDetailBinding
import com.zenvevio.playlistdetail.databinding.FragmentPlaylistDetailBinding.ErrorBinding as ErrorStateBinding
import com.zenvevio.playlistdetail.databinding.FragmentPlaylistDetailBinding.Includes as IncludedLayoutBinding
import com.zenvevio.playlistdetail.databinding.FragmentPlaylistDetailBinding.FilterSheetBinding as CommentsBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

// Inflates the playlist detail layout and binds its views, failing with the id of the first missing view
public object PlaylistDetailBindingInflater : Function1<LayoutInflater, FragmentPlaylistDetailBinding> {
    override fun invoke(inflater: LayoutInflater): FragmentPlaylistDetailBinding {
        // With a null parent the attach flag has no effect and the layout's own root view is
        // returned, so the caller is responsible for attaching it.
        val view = inflater.inflate(R.layout.fragment_playlist_detail, null as ViewGroup?, false)
        // id is reassigned before every lookup, so after any failure it still holds the id that
        // was not found.
        var id = R.id.app_bar
        // The lookup searches the whole inflated tree; a view of the wrong class makes the cast
        // throw ClassCastException rather than reach the missing-view error.
        val appBar = ViewBindings.findChildViewById<View>(view, id) as AppBarLayout?
        if (appBar != null) {
            // Lookups run in the same order as the nested ifs, so when several views are missing,
            // the one reported is the earliest in that order, starting from app_bar.
            id = R.id.background
            val background = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
            if (background != null) {
                id = R.id.close
                val close = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                if (close != null) {
                    id = R.id.details
                    val details = ViewBindings.findChildViewById<View>(view, id) as CollapsingToolbarLayout?
                    if (details != null) {
                        id = R.id.description
                        val description = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (description != null) {
                            id = R.id.error_view
                            // error_view is an included layout, so it is fetched as a plain View
                            // and then bound through ErrorStateBinding.
                            val errorViewView = ViewBindings.findChildViewById<View>(view, id)
                            if (errorViewView != null) {
                                val errorView = ErrorStateBinding.bind(errorViewView)
                                id = R.id.initial_loading_view
                                val initialLoadingViewView = ViewBindings.findChildViewById<View>(view, id)
                                if (initialLoadingViewView != null) {
                                    // initial_loading_view uses IncludedLayoutBinding.bind, while
                                    // section_filter below uses bindAlternate on the same class.
                                    val initialLoadingView = IncludedLayoutBinding.bind(initialLoadingViewView)
                                    id = R.id.restart
                                    val restart = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                                    if (restart != null) {
                                        id = R.id.section_filter
                                        val sectionFilterView = ViewBindings.findChildViewById<View>(view, id)
                                        if (sectionFilterView != null) {
                                            val sectionFilter =
                                                IncludedLayoutBinding.bindAlternate(sectionFilterView)
                                            id = R.id.sections
                                            val sections = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                                            if (sections != null) {
                                                id = R.id.tab_layout
                                                val tabLayout = ViewBindings.findChildViewById<View>(view, id) as TabLayout?
                                                if (tabLayout != null) {
                                                    id = R.id.title_text
                                                    val titleText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                    if (titleText != null) {
                                                        id = R.id.video_detail
                                                        val videoDetailView = ViewBindings.findChildViewById<View>(view, id)
                                                        if (videoDetailView != null) {
                                                            // video_detail is the sheet whose container, button
                                                            // and recyclerView PlaylistDetailClickListener later
                                                            // shows and wires up.
                                                            val videoDetail = CommentsBinding.bindListView(videoDetailView)
                                                            // The root is cast to FrameLayout, so the layout's
                                                            // top element must be one; the arguments follow the
                                                            // constructor's parameter order.
                                                            return FragmentPlaylistDetailBinding(
                                                                view as FrameLayout,
                                                                appBar,
                                                                background,
                                                                close,
                                                                description,
                                                                errorView,
                                                                initialLoadingView,
                                                                restart,
                                                                sectionFilter,
                                                                sections,
                                                                tabLayout,
                                                                titleText,
                                                                videoDetail
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id held at that
        // point into its full package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }
}
