/*
 * Builds a playlist screen with an Epoxy-backed list under a header and an icon row. `renderState`
 * picks the header text and images from the playlist type, and click and fragment-result helpers
 * call back into this fragment. Data arrives through collectors that `onViewCreated` starts and
 * ties to the view lifecycle. The view model holds the playlist and a `loadingState` flag, which
 * each edit callback sets to true before it launches its suspending view-model call. The download
 * dialog holder is rebuilt with every view and dismissed in `onDestroyView`.
 */
package com.zenvevio.playlist

import app.profile.model.AnalyticsEventType
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.hilt.fragment.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.explore.R
import com.zenvevio.explore.databinding.FragmentPlaylistBinding
import com.zenvevio.view.databinding.DownloadToGoAlertDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import app.di.CreatePlaylistDialog
import app.di.PlaylistCallback
import download.DownloadToGoDialog as ClientConfig
import javax.inject.Inject
import kotlinx.coroutines.launch
import playlist.PlaylistCallbacks
import playlist.PlaylistClickListener
import playlist.PlaylistFragmentArgs
import playlist.PlaylistInteractions
import playlist.PlaylistViewState
import playlist.PlaylistPageLoadAction
import playlist.collectFirstJob
import playlist.collectPlaylistLifecycle
import playlist.collectSecondJob
import playlist.refreshCollectJob
import app.router.DeepLinkRouter
import deeplink.DeepLinkProcessor
import analytics.logEventWithType as logEvent
import com.zenvevio.base.android.extensions.viewBinding

/**
 * Implements PlaylistInteractions and PlaylistCallback so that the helpers and dialogs built with
 * `this` can call back into the fragment.
 */
@AndroidEntryPoint
class PlaylistFragment : HiltFragment(14), PlaylistInteractions,
    PlaylistCallback {
    @Inject
    lateinit var router: DeepLinkRouter

    @Inject
    lateinit var deepLinkProcessor: DeepLinkProcessor

    /**
     * The viewBinding delegate inflates the layout lazily, and onCreateView returns its root.
     */
    val binding by viewBinding(FragmentPlaylistBinding::inflate)
    private val downloadAlertDialogBinding by viewBinding(DownloadToGoAlertDialogBinding::inflate)
    /**
     * Stays null until onViewCreated and is replaced each time a new view is created.
     */
    private var downloadDialogHolder: ClientConfig? = null

    val playlistViewModel: PlayListViewModel by viewModels()
    private val playlistController by lazy { PlaylistController(this) }
    /**
     * Despite its name, this tracks the visibility of Epoxy items and is attached to the recycler
     * in onViewCreated.
     */
    private val viewPool = EpoxyVisibilityTracker()
    val navArgs = navArgs<PlaylistFragmentArgs>()

    /**
     * Scoped to the activity, so other screens in the same activity share this instance.
     */
    val refreshViewModel: RefreshSharedViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance in onCreate rather than with each view, so
        // recreating the view adds no second listener.
        setFragmentResultListener("downloadActionVideoId", PlaylistCallbacks(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open download dialog so its window does not stay up after the view it was
        // built from is gone.
        downloadDialogHolder?.dialog?.dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewPool.attach(binding.recyclerView)
        binding.recyclerView.adapter = playlistController.adapter
        binding.header.icon.setOnClickListener(PlaylistClickListener(this, 0))
        binding.header.progressIndicator.setOnClickListener(PlaylistClickListener(this, 1))
        binding.iconRow.backButton.setOnClickListener(PlaylistClickListener(this, 2))
        // A fresh holder wraps the alert binding on every view creation, matching the dismissal in
        // onDestroyView.
        downloadDialogHolder = ClientConfig(downloadAlertDialogBinding)
        // For example, FAVOURITES gives VISIBLE, while DOWNLOADS or a null playlist falls to GONE.
        binding.iconRow.rootLayout.visibility = when {
            playlistViewModel.playlist?.type == PlaylistType.CUSTOM_PLAYLIST -> View.VISIBLE
            playlistViewModel.playlist?.type == PlaylistType.FAVOURITES -> View.VISIBLE
            playlistViewModel.playlist?.type == PlaylistType.SHARED_PLAYLIST -> View.VISIBLE
            else -> View.GONE
        }

        binding.iconRow.share.setOnClickListener(PlaylistClickListener(this, 3))
        binding.iconRow.addToMyLibrary.setOnClickListener(PlaylistClickListener(this, 4))

        val bundle = Bundle().apply {
            // The value is null when the view model has no playlist yet.
            putString("screen_name", playlistViewModel.playlist?.type?.value)
        }
        // No event is logged when the fragment has no context.
        context?.let { (it as ContextWrapper).logEvent(AnalyticsEventType.SCREEN_VIEW, bundle) }

        viewLifecycleOwner.lifecycleScope.launch {
            // This collector gets STARTED as an argument rather than being wrapped in
            // repeatOnLifecycle here.
            collectPlaylistLifecycle(this@PlaylistFragment, Lifecycle.State.STARTED, this@PlaylistFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors restart each time the view reaches STARTED and are cancelled
            // when it drops below. Separate launches let them run concurrently so that one
            // suspending collector does not block the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectFirstJob() }
                launch { collectSecondJob() }
                launch { refreshCollectJob() }
            }
        }
    }

     override fun onPlaylistLoaded(playlistResult: PlaylistResult) {
        // The flag is raised before launching so loading shows at once. viewModelScope lets
        // deletePlaylist finish even if the view is destroyed meanwhile.
        playlistViewModel.loadingState.value = true
        playlistViewModel.viewModelScope.launch {
            playlistViewModel.deletePlaylist(playlistResult)
        }
    }

    override fun onPlaylistUpdated(playlistResult: PlaylistResult) {
        playlistViewModel.loadingState.value = true
        playlistViewModel.viewModelScope.launch {
            // Runs in viewModelScope like the other edit callbacks, after loadingState is raised.
            playlistViewModel.removeVideoFromPlaylist(playlistResult)
        }
    }

    companion object {
        fun bindPlaylistHeader(
            binding: FragmentPlaylistBinding,
            title: String,
            @DrawableRes iconId: Int,
            @DrawableRes placeholderId: Int
        ) {
            // Inside run the receiver is the header binding, so `this.title` is needed to reach
            // the view rather than the String parameter.
            binding.header.run {
                this.title.text = title
                val context = binding.root.context
                // -1 keeps the current action icon
                if (iconId != -1) primaryAction.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        iconId
                    )
                )
                // Unlike the action icon, the thumbnail is always replaced by the placeholder.
                thumbnail.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        placeholderId
                    )
                )
            }
        }
    }

    override fun onPlaylistError(playlistResult: PlaylistResult, operation: String?) {
        playlistViewModel.loadingState.value = true
        playlistViewModel.viewModelScope.launch {
            // The operation is passed through unchanged and may be null.
            playlistViewModel.editPlaylist(playlistResult, operation)
        }
    }

    override fun onPlaylistRemoved(playlistId: String?) {
    }

    fun onPlaylistAction(playlistResult: PlaylistResult) {
        val dialog =  CreatePlaylistDialog(playlistResult.operation, playlistResult, this)
        // Shown on the parent fragment manager under the "ModifyPlaylist" tag.
        dialog.show(parentFragmentManager, "ModifyPlaylist")
    }
    fun renderState(viewState: PlaylistViewState) {
        // The empty state is hidden on every render before the type is checked.
        binding.emptyState.root.isVisible = false
        // These three types return here, leaving the header and list visibility as they were.
        // Every other type shows the header and hides the list.
        when (viewState.playlistType) {
            PlaylistType.CUSTOM_PLAYLIST,
            PlaylistType.FAVOURITES,
            PlaylistType.SHARED_PLAYLIST -> return
            else -> {
                binding.header.rootLayout.isVisible = true
                binding.recyclerView.isVisible = false
            }
        }
        // A null type becomes UNKNOWN and takes the else branch: badge title, sparkle icon and
        // lock thumbnail.
        when (viewState.playlistType ?: PlaylistType.UNKNOWN) {
            // For DOWNLOADS, the downloads title, hero shape icon and fallback thumbnail are set,
            // and then the summary subtitle.
            PlaylistType.DOWNLOADS -> {
                bindPlaylistHeader(binding, getString(R.string.downloads), R.drawable.shape_playlist_hero_downloads, R.drawable.ic_playlist_fallback)
                binding.header.subtitle.text = getString(R.string.downloads_summary)
            }
            PlaylistType.CUSTOM_PLAYLIST ->
                bindPlaylistHeader(binding, getString(R.string.playlists), -1, 2131231348)
            PlaylistType.RECOMMENDED -> {
                bindPlaylistHeader(binding, getString(R.string.recommended),-1, R.drawable.ic_playlist_fallback)
                // INVISIBLE hides the action but keeps its space, so the header layout does not
                // shift.
                binding.header.primaryAction.visibility = View.INVISIBLE
            }
            PlaylistType.CONTINUE_WATCHING -> {
                bindPlaylistHeader(binding, getString(R.string.continue_watching),-1, R.drawable.ic_playlist_fallback)
                // Same treatment as RECOMMENDED: the current icon is kept (-1), then hidden.
                binding.header.primaryAction.visibility = View.INVISIBLE
            }

            PlaylistType.FAVOURITES ->
                bindPlaylistHeader(binding, getString(R.string.favourites),R.drawable.shape_playlist_hero_favs, R.drawable.ic_playlist_fallback)
            else -> bindPlaylistHeader(binding, getString(R.string.download_earned_badge), R.drawable.ic_sparkle, R.drawable.ic_lock_locked)
        }
    }

    // Members the screen's controller and collectors use.

    val viewModel: PlayListViewModel get() = playlistViewModel

    val controller: PlaylistController get() = playlistController

    /**
     * Returns null before the first onViewCreated.
     */
    val clientConfig: ClientConfig? get() = downloadDialogHolder

    /** Removes the download of class [videoId] and its row (the "download to go" dialog's remove). */
    fun onDownloadStateUpdated(videoId: Long) = PlaylistPageLoadAction(this, videoId).invoke()
}
