/*
 * Turns a PlaylistViewState into the Epoxy models of a playlist screen: a header, an optional
 * empty page, one row per video and a trailing loader that asks for the next page. Custom,
 * favourite and shared playlists get a custom header and spacer, and other types get a centred
 * title header. Model callbacks go through the handle methods to the add methods, which cast
 * adapterCallbacks to PlaylistFragment and use its viewModel, binding, router and activity, so any
 * other callbacks object fails with a ClassCastException. The loader's bind callback keeps the
 * view state of the build that created it.
 */
package com.zenvevio.playlist

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.epoxy.models.CenterHeaderModel
import app.epoxy.models.CustomPlaylistHeaderModel
import app.epoxy.models.CustomPlaylistHolder
import app.epoxy.models.EmptyDataHolder
import app.epoxy.models.EmptyDataModel
import app.epoxy.models.CenterHeaderModel.ItemViewHolder
import app.epoxy.models.LoadingHolder
import app.epoxy.models.LoadingViewModel
import app.epoxy.models.SpacerView_ as SpacerView
import app.epoxy.models.VideoItemViewModel
import app.profile.model.EmptyDataType
import app.profile.model.PlaylistType2 as PlayListType
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.Operation
import com.zenvevio.data.OwnerShip
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.data.Video
import com.zenvevio.data.matchesAnyOf
import kotlinx.coroutines.launch
import playlist.PlaylistInteractions as AdapterCallbacks
import playlist.PlaylistCallbacks
import playlist.PageLoadState
import playlist.PaginationError
import playlist.PlaylistViewState
import routing.BottomNavigationInterface

/**
 * Builds the models of the playlist screen
 */
class PlaylistController(private val adapterCallbacks: AdapterCallbacks) : TypedEpoxyController<PlaylistViewState>() {

    override fun buildModels(data: PlaylistViewState?) {
        // A null state adds no models, so the list is built empty.
        data?.let {
            // True only for the three listed types; every other type, including null, takes the
            // centred-header branch.
            val hasHeader = matchesAnyOf(
                it.playlistType, arrayOf(
                    PlaylistType.CUSTOM_PLAYLIST,
                    PlaylistType.FAVOURITES,
                    PlaylistType.SHARED_PLAYLIST
                )
            )
            val videoList = it.videoList
            val playlistResult = it.playlistResult

            if (hasHeader) {
                addCustomHeader(playlistResult = playlistResult)
                // Both conditions are always evaluated. The empty page is skipped while the first
                // page is loading, and types without the custom header never get one.
                if (videoList.isEmpty().and(it.isLoading != PageLoadState.INITIAL_PAGE)) addEmptyPage(it.playlistType == PlaylistType.FAVOURITES)
            } else {
                addPlaylistHeader(it)
            }

            // Videos follow the header in every branch, even while a page is still loading.
            addVideos(videoList, it.playlistType, playlistResult)

            // With a pagination error no loader is added, so binding can't request another page
            // until a later build has no such error.
            if (it.error is PaginationError) return

            with(it.pagination) {
                // && binds tighter than ||, so this reads (cursor present && moreDataAvailable) ||
                // nextPage > currentPage; with no cursor, nextPage 3 and currentPage 2 the loader
                // is added, while with a cursor, moreDataAvailable false and equal pages it is
                // not.
                if ((lastSeen != null || lastSeenText != null) && moreDataAvailable || nextPage > currentPage) addLoaderView(it)
            }
        }
    }

    /**
     * Header for custom, favourite and shared playlists
     */
    private fun addCustomHeader(playlistResult: PlaylistResult?) {
        // A null result adds nothing, not even the spacer below the header.
        playlistResult?.apply {
            CustomPlaylistHeaderModel().also { model ->
                model.id("CustomPlaylistHeader")
                model.playlistResult(playlistResult)
                // Clicks and scroll updates reach the handle methods, which forward to
                // addCustomHeaderClick and addCustomHeaderScroll.
                model.onClickListener(this@PlaylistController::handleCustomHeaderClick)
                model.playlistActions(this@PlaylistController::handleCustomHeaderScroll)
                add(model)
            }
            SpacerView().also { model ->
                model.id("spacer_padding")
                model.bottomPadding(R.dimen.h_20)
                add(model)
            }
        }
    }

    private fun addEmptyPage(isFavorites: Boolean) {
        EmptyDataModel().also { page ->
            page.id("EmptyPlaylist")
            // Favourites use their own title, subtitle and image, and every other custom-header
            // type uses the generic playlist texts.
            page.title(if (isFavorites) R.string.empty_favourite else R.string.empty_playlist_page_title)
            page.subtitle(if (isFavorites) R.string.empty_favourite_message else R.string.empty_playlist_page_subtitle)
            page.buttonText(R.string.label_explore)
            page.image(if (isFavorites) R.drawable.empty_favourite else R.drawable.empty_my_playlist)
            page.emptyDataType(EmptyDataType.PLAYLIST)
            page.onClickListener(this@PlaylistController::handleEmptyPageClick)
            add(page)
        }
        SpacerView().also { model ->
            model.id("emptyplaylist")
            model.bottomPadding(R.dimen.h_32)
            add(model)
        }
    }

    /**
     * Loading View to Trigger for Next Page Load
     */
    private fun addLoaderView(viewState: PlaylistViewState) {
        LoadingViewModel().also {
            it.id("LoaderView")
            // Binding this model is what starts the next page load, so the captured viewState
            // decides the request rather than the current one.
            it.onBind { model, holder, position -> handleLoaderBind(viewState, model as LoadingViewModel, holder as LoadingHolder, position) }
            add(it)
        }
    }

    /**
     * Adds a [VideoItemViewModel] for every video
     */
    private fun addVideos(videos: List<Video>, playlistType: PlaylistType?, playlistResult: PlaylistResult?) {
        // Model ids come from video ids, so two videos with the same id give two models with the
        // same id.
        videos.forEach { video ->
            VideoItemViewModel().also { videoViewModel ->
                videoViewModel.id(video.id)
                videoViewModel.video(video)
                // The download state loader appears only for downloads, and a null type turns both
                // flags off.
                videoViewModel.enableDownloadStateLoader(playlistType == PlaylistType.DOWNLOADS)
                videoViewModel.enableMoreOptionsButton((playlistType == PlaylistType.DOWNLOADS) or (playlistType == PlaylistType.CUSTOM_PLAYLIST))
                // The lambda keeps this build's type and result for use at click time.
                videoViewModel.onClickListener { view -> handleVideoClick(playlistType, video, playlistResult, view) }
                add(videoViewModel)
            }
        }
    }

    /**
     * Add Header to Normal Playlist
     */
    private fun addPlaylistHeader(data: PlaylistViewState?) {
        CenterHeaderModel().also {
            it.id("PlaylistHeaderView")
            it.addButtonVisible(false)
            // A null state gives a null title here.
            it.titleString(data?.title)
            it.onClick(this::handlePlaylistHeaderClick)
            add(it)
        }
        SpacerView().also { spacerView ->
            spacerView.id("PlaylistPageHeaderSectionSpacer")
            spacerView.backgroundColor(R.attr.backgroundDefault)
            add(spacerView)
        }
    }

    /**
     * Edit and delete pass a copy of the model's result with the operation set. Share reads the
     * fragment's viewModel.playlistResult instead. Adding to the library runs in viewModelScope,
     * so it is cancelled with the view model. Any other view id does nothing.
     */
    private fun addCustomHeaderClick(model: CustomPlaylistHeaderModel, view: View) = when (view.id) {
        R.id.editWatchlistButton -> (adapterCallbacks as PlaylistFragment).onPlaylistAction(model.playlistResult.copy(operation = Operation.EDIT))
        R.id.deleteWatchlistButton -> (adapterCallbacks as PlaylistFragment).onPlaylistAction(model.playlistResult.copy(operation = Operation.DELETE))
        R.id.shareWatchlist -> (adapterCallbacks as PlaylistFragment).apply {
            deepLinkProcessor.sharePlaylist(viewModel.playlistResult, PlaylistCallbacks(this, 1))
        }
        R.id.addToLibrary -> (adapterCallbacks as PlaylistFragment).viewModel.let { playListViewModel ->
            playListViewModel.viewModelScope.launch { playListViewModel.addToLibrary() }
        }
        else -> {}
    }

    /**
     * Example: 12f counts as collapsed and gives a coloured bar with the title, while 25f gives a
     * transparent bar with an empty title.
     */
    private fun addCustomHeaderScroll(scrollIndicator: Float) {
        with((adapterCallbacks as PlaylistFragment)) {
            // The header counts as collapsed below this scroll value
            val collapsed = scrollIndicator < 20f
            val iconRow = binding.iconRow
            var addToLibraryButtonVisible: Boolean = false
            // Only a collapsed PLAY_LIST turns the flag on: always when owned, and when shared
            // only if already saved.
            if (collapsed) {
                when (viewModel.playlistResult?.playListType) {
                    PlayListType.PLAY_LIST -> {
                        addToLibraryButtonVisible = when (viewModel.playlistResult?.ownerShip) {
                            OwnerShip.SHARED -> viewModel.playlistResult?.isSharedPlaylistSaved ?: false
                            OwnerShip.OWNED -> true
                            else -> false
                        }
                    }
                    else -> {}
                }
            }
            // The flag computed above sets the share icon's visibility.
            iconRow.share.isVisible = addToLibraryButtonVisible
            // A null saved flag counts as not saved, because the check is != true.
            iconRow.addToMyLibrary.isVisible = collapsed && viewModel.playlistResult?.ownerShip == OwnerShip.SHARED && viewModel.playlistResult?.isSharedPlaylistSaved != true
            val rootLayout = iconRow.rootLayout
            if (collapsed) {
                rootLayout.setBackgroundColor(ContextCompat.getColor(rootLayout.context, R.color.playlist_toolbar_color))
                // Falls back to the result's title when the playlist or its title is null.
                iconRow.playlistTitle.text = viewModel.playlist?.title ?: viewModel.playlistResult?.title
                iconRow.backButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(rootLayout.context, R.color.brandMint))
            } else {
                rootLayout.setBackgroundColor(Color.TRANSPARENT)
                iconRow.playlistTitle.text = ""
                // While the bar is transparent, the back button takes the toolbar colour instead
                // of the brand colour.
                iconRow.backButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(rootLayout.context, R.color.playlist_toolbar_color))
            }
        }
    }

    /**
     * Holder and position are dropped; only the clicked view decides the action.
     */
    private fun handleCustomHeaderClick(model: CustomPlaylistHeaderModel, holder: CustomPlaylistHolder, view: View, position: Int) {
        addCustomHeaderClick(model, view)
    }

    /**
     * Only scrollIndicator is used; ratio, alpha and offset are ignored.
     */
    private fun handleCustomHeaderScroll(model: CustomPlaylistHeaderModel, holder: CustomPlaylistHolder, scrollIndicator: Float, ratio: Float, alpha: Int, offset: Int) {
        addCustomHeaderScroll(scrollIndicator)
    }

    private fun handleVideoClick(playlistType: PlaylistType?, video: Video, playlistResult: PlaylistResult?, view: View) {
        addVideoClick(playlistType, video, playlistResult, view)
    }

    /**
     * For downloads, more options opens clientConfig's sheet for the video's download state, and
     * the callback reports the video id back. Other types ask to remove the video, and a null
     * result becomes a default PlaylistResult. Any other click opens the video details.
     */
    private fun addVideoClick(playlistType: PlaylistType?, video: Video, playlistResult: PlaylistResult?, view: View) = when (view.id) {
        R.id.more_options -> {
            if (playlistType == PlaylistType.DOWNLOADS) (adapterCallbacks as PlaylistFragment).run {
                clientConfig?.show(video.downloadState) { onDownloadStateUpdated(video.id) }
            }
            else (adapterCallbacks as PlaylistFragment).onPlaylistAction(playlistResult?.copy(operation = Operation.REMOVE_VIDEO, videoId = "${video.id}") ?: PlaylistResult())
        }
        else -> (adapterCallbacks as PlaylistFragment).run {
            router.navigateToVideoDetails(NavHostFragment.findNavController(this), video.id.toString())
        }

    }

    private fun handlePlaylistHeaderClick(model: CenterHeaderModel, holder: ItemViewHolder?, view: View, position: Int) {
        addPlaylistHeaderClick(model, holder, view, position)
    }

    private fun addPlaylistHeaderClick(model: CenterHeaderModel, holder: ItemViewHolder?, view: View, position: Int) {
        // Leaves the screen through the fragment's nav controller.
        NavHostFragment.findNavController(adapterCallbacks as PlaylistFragment).navigateUp()
    }

    private fun handleEmptyPageClick(model: EmptyDataModel, holder: EmptyDataHolder?, view: View, position: Int) {
        addEmptyPageClick(model, holder, view, position)
    }

    private fun addEmptyPageClick(model: EmptyDataModel, holder: EmptyDataHolder?, view: View, position: Int) {

        (adapterCallbacks as PlaylistFragment).apply {
            // Refreshing is switched on before navigating, whichever branch follows.
            refreshViewModel.setRefreshing(true)
            // On the library tab this goes back. Otherwise the activity, which must implement
            // BottomNavigationInterface, switches to its default tab.
            if ((activity as BottomNavigationInterface).binding.bottomNavigationView.selectedItemId == R.id.nav_my_library) NavHostFragment.findNavController(this).navigateUp()
            else (activity as BottomNavigationInterface).selectDefaultTab()
        }
    }

    private fun addLoaderViewBind(viewState: PlaylistViewState, model: LoadingViewModel, holder: LoadingHolder, position: Int) {
        // A load starts only when the next page is not already loading and the reported position
        // is the last one in the adapter. Both sides of `and` are always evaluated.
        if ((viewState.isLoading != PageLoadState.NEXT_PAGE) and (position == adapter.itemCount - 1)) {
            val pagination = viewState.pagination
            // Without a cursor the page number is used. Otherwise -1 plus a cursor string, with
            // lastSeenText winning over lastSeen; for example lastSeen 42 and lastSeenText null
            // gives loadPage(-1, "42").
            when {
                pagination.lastSeen == null && pagination.lastSeenText == null -> (adapterCallbacks as PlaylistFragment).viewModel.loadPage(pagination.nextPage, null)
                pagination.lastSeenText != null -> (adapterCallbacks as PlaylistFragment).viewModel.loadPage(-1, pagination.lastSeenText)
                else -> (adapterCallbacks as PlaylistFragment).viewModel.loadPage(-1, "${pagination.lastSeen}")
            }
        }
    }

    /**
     * Forwards every argument unchanged to addLoaderViewBind.
     */
    private fun handleLoaderBind(viewState: PlaylistViewState, model: LoadingViewModel, holder: LoadingHolder, position: Int) {
        addLoaderViewBind(viewState, model, holder, position)
    }
}
