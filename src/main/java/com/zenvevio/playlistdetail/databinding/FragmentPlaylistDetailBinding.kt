package com.zenvevio.playlistdetail.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.playlistdetail.PlaylistDetailBindingInflater
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.zenvevio.playlistdetail.R

/**
 * View binding of the program page (fragment_playlist_detail, built by [PlaylistDetailBindingInflater]): the
 * collapsing header (cover, close, title, description, the filter button), the section tabs, the list, the error
 * and first-load panels, and the filter sheet. The page's fragment and its helpers name some parts differently;
 * both names are here.
 */
class FragmentPlaylistDetailBinding(
    private val rootView: FrameLayout,
    val appBar: AppBarLayout,
    val background: ConstraintLayout,
    val close: ImageView,
    val description: TextView,
    val errorView: ErrorBinding,
    val initialLoadingView: LoadingBinding,
    val restart: ImageView,
    val sectionFilter: FilterButtonBinding,
    val sections: RecyclerView,
    val tabLayout: TabLayout,
    val titleText: TextView,
    val videoDetail: FilterSheetBinding,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    val itemList: RecyclerView get() = sections
    val recyclerView: RecyclerView get() = sections
    val filterButton: FilterButtonBinding get() = sectionFilter
    val loading: FilterButtonBinding get() = sectionFilter
    val filterView: FilterSheetBinding get() = videoDetail
    val error: ErrorBinding get() = errorView
    val initialLoading: LoadingBinding get() = initialLoadingView
    val title: TextView get() = titleText
    val headerImage: ImageView get() = restart
    val actionButton: ImageView get() = close

    /** The error panel: its message. */
    class ErrorBinding(private val rootView: View, val message: TextView) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            @JvmStatic
            fun bind(view: View) = ErrorBinding(view, find(view, R.id.error_message))
        }
    }

    /** The first-load panel. */
    class LoadingBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /** The filter button with the number of filters applied. */
    class FilterButtonBinding(private val rootView: View, val badge: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /** The first-load panel (bind) and the filter button (bindAlternate), as the page's inflater binds them. */
    object Includes {
        @JvmStatic
        fun bind(view: View) = LoadingBinding(view)

        @JvmStatic
        fun bindAlternate(view: View) = FilterButtonBinding(view, find(view, R.id.filter_badge))
    }

    /** The filter sheet: its container, the filter categories and the button that applies them. */
    class FilterSheetBinding(val container: ConstraintLayout, val recyclerView: RecyclerView, val button: MaterialButton) : ViewBinding {
        override fun getRoot(): ConstraintLayout = container

        val filterContainer: ConstraintLayout get() = container

        companion object {
            @JvmStatic
            fun bindListView(view: View) = FilterSheetBinding(view as ConstraintLayout, find(view, R.id.filter_list), find(view, R.id.filter_apply))
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPlaylistDetailBinding = PlaylistDetailBindingInflater(inflater)

        private fun <T : View> find(view: View, id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
