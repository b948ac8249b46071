package com.zenvevio.explore.databinding

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding3.HeaderCardBinding
import app.layout.binding.IncludedLayoutBinding
import app.state.binding.ErrorStateBinding

/**
 * View binding of the member's class lists (fragment_custom_playlist, built by playlist.CustomPlaylistBindingInflater):
 * the list, the empty-list panel (content_state: header_card), the error panel and the loading overlay.
 */
class FragmentCustomPlaylistBinding(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
    val error: HeaderCardBinding,
    val errorState: ErrorStateBinding,
    val loading: IncludedLayoutBinding,
) : ViewBinding {

    /** The loading overlay, under the name the list's collectors use. */
    val loadingState: IncludedLayoutBinding get() = loading

    override fun getRoot(): FrameLayout = rootView
}
