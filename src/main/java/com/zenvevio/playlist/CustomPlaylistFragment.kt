/*
 * Hosts the custom playlists list. It binds the Epoxy controller to a RecyclerView with a
 * sticky-header layout, wires the empty/error panel and launches a lifecycle-bound collector of
 * the view model's state. It is also the callback target of the controller, the bottom sheet and
 * the modify dialog, and it turns each dialog callback into a view-model coroutine after raising
 * the loading flag. The controller writes selectedPlaylist and bottomSheet, and this fragment
 * reads them when the dialog opens.
 */
package com.zenvevio.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.hilt.fragment.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import com.zenvevio.explore.R
import com.zenvevio.explore.databinding.FragmentCustomPlaylistBinding
import dagger.hilt.android.AndroidEntryPoint
import app.di.BottomSheetPlaylistFragment
import app.di.CreatePlaylistDialog
import app.di.PlaylistCallback
import deeplink.DeepLinkProcessor
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.router.DeepLinkRouter
import playlist.CustomPlaylistCallbacks
import com.zenvevio.base.android.extensions.viewBinding
import playlist.CustomPlaylistBindingInflater
import playlist.PlaylistLifecycleCollector2
import playlist.createWatchlistCoroutine
import playlist.deletePlaylistCoroutine
import playlist.editPlaylist

@AndroidEntryPoint
class CustomPlaylistFragment : HiltFragment(13),
    CustomPlaylistCallbacks,
    PlaylistCallback {

    val binding: FragmentCustomPlaylistBinding by viewBinding(
        CustomPlaylistBindingInflater)
    private val visibilityTracker = EpoxyVisibilityTracker()

    val viewModel by viewModels<CustomPlayListViewModel>()
    /**
     * Lazy, so the controller is built on first use in onViewCreated and is then reused for the
     * fragment's life.
     */
    val controller = lazy { CustomPlaylistController(this) }
    val refreshViewModel = activityViewModels<RefreshSharedViewModel>()

    @Inject
    lateinit var router: DeepLinkRouter

    @Inject
    lateinit var deepLinkProcessor: DeepLinkProcessor
    var selectedPlaylist: PlaylistResult? = null
    lateinit var bottomSheet: BottomSheetPlaylistFragment
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.run {
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {

            recyclerView.apply {
                layoutManager = StickyHeaderLinearLayoutManager(requireContext())
                visibilityTracker.attach(this)
                adapter = controller.value.adapter
            }

            // In the empty panel, a tap on the background goes back and the primary action opens
            // the create dialog.
            error.run {
                rootLayout.setOnClickListener { requireActivity().onBackPressed() }
                primaryAction.setOnClickListener { openModifyPlaylist(Operation.CREATE) }
            }
        }
        // The collector is launched in the view lifecycle's scope, so it is cancelled when the
        // view is destroyed and launched again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            PlaylistLifecycleCollector2(this@CustomPlaylistFragment, Lifecycle.State.STARTED, this@CustomPlaylistFragment).run()
        }
    }

    fun showEmpty() {
        binding.run {
            loading.root.isVisible = false
            error.root.isVisible = true
            recyclerView.isVisible = false
            error.title.text = getString(R.string.custom_playlists_empty_playlist_title)
            error.icon.setImageDrawable(
                ContextCompat.getDrawable(root.context, R.drawable.empty_playlist))
        }
    }

    fun openModifyPlaylist(operation: Operation) {
        // If no playlist has been picked yet, a default PlaylistResult() is passed, as happens
        // with the header's add button before any more-options tap.
        CreatePlaylistDialog(operation, selectedPlaylist ?: PlaylistResult(),
            adapterCallback = this@CustomPlaylistFragment).show(parentFragmentManager,
            "ModifyPlaylist")
    }

    override fun onPlaylistUpdated(playlistResult: PlaylistResult) {
    }

    /**
     * Routes this callback to deletion of the given playlist in the view model's scope, so the
     * work outlives the dialog.
     */
    override fun onPlaylistLoaded(playlistResult: PlaylistResult) {
        val model = viewModel
        model.loadingState.value = true
        model.viewModelScope.launch {
            model.deletePlaylistCoroutine(playlistResult)
        }
    }

    /**
     * Routes this callback to a rename; a null message becomes "" as the new name.
     */
    override fun onPlaylistError(playlistResult: PlaylistResult, message: String?) {
        val model = viewModel
        model.loadingState.value = true
        model.viewModelScope.launch {
            model.editPlaylist(playlistResult, message.orEmpty())
        }
    }

    /**
     * Routes this callback to creation and passes playlistId as the name argument.
     */
    override fun onPlaylistRemoved(playlistId: String?) {
        val model = viewModel
        model.loadingState.value = true
        model.viewModelScope.launch {
            model.createWatchlistCoroutine(playlistId)
        }
    }
}
