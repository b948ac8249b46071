/*
 * Turns a CustomPlaylistViewState into Epoxy models: a sticky header with back and add buttons, a
 * spacer, one row per playlist and, while more pages exist, a loader row whose binding fetches the
 * next page. Tapping a row hands the playlist to the deep link router as JSON. The more-options
 * tap stores the playlist on the fragment and opens a bottom sheet that leads back to the
 * fragment's modify dialog. Every click path casts adapterCallbacks to CustomPlaylistFragment, so
 * the controller works only with that fragment as its callbacks.
 */
package com.zenvevio.playlist

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.Operation
import com.zenvevio.data.OwnerShip
import com.zenvevio.data.Pagination
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.toPlaylist
import com.zenvevio.explore.R
import app.profile.model.PlaylistType2 as PlaylistType
import app.di.BottomSheetPlaylistFragment
import app.ui.util.JsonSupport
import kotlinx.coroutines.launch
import app.epoxy.models.CenterHeaderModel
import app.epoxy.models.LoadingViewModel
import app.epoxy.models.PlaylistItemModel
import app.epoxy.models.SpacerView_ as SpacerView
import playlist.CustomPlaylistCallbacks
import playlist.CustomPlaylistViewState
import playlist.LastSeenLoader

class CustomPlaylistController(
    private val adapterCallbacks: CustomPlaylistCallbacks) :
    TypedEpoxyController<CustomPlaylistViewState>() {

    /**
     * Defines whether a model should be have a "sticky" behavior, such that it will
     * push other models in the opposite direction of scrolling until this one reaches
     * the edge of the view. This will make the view stick to the start/end edge of the
     * scrolling container
     */
    override fun isStickyHeader(position: Int): Boolean {
        // buildModels adds the header model first whenever it builds anything, so that header is
        // the only model that sticks.
        return position == 0
    }

    private fun addLoaderView() {
        val targetView = LoadingViewModel().apply {
            id("LoaderView")
            onBind { _, _, position ->
                if (position == this@CustomPlaylistController.adapter.itemCount - 1) {
                    val model = (adapterCallbacks as CustomPlaylistFragment).viewModel
                    model.viewModelScope.launch {
                        LastSeenLoader(model).run()
                    }
                }
            }
        }
        add(targetView)
    }

    private fun addPlaylistHeader() {
        CenterHeaderModel()
            .apply {
                id("PlaylistHeaderView")
                titleRes(R.string.custom_playlists_heading)
                addButtonVisible(true)
                bgColor(R.color.bg_color)
                onClick { _, _, _, _ ->
                    (adapterCallbacks as CustomPlaylistFragment).findNavController().navigateUp()
                }
                onAddClickListener { _, _, _, _ ->
                    (adapterCallbacks as CustomPlaylistFragment).openModifyPlaylist(Operation.CREATE)
                }
            }.also { add(it) }

        SpacerView().apply {
            id("PlaylistPageHeaderSectionSpacer")
            bottomPadding(R.dimen.default_padding)
        }.also { add(it) }
    }

    private fun addPlayListVideos(playLists: List<PlaylistResult>) {
        playLists.forEach {
            PlaylistItemModel().apply {
                // customPlaylistId is used as the Epoxy id, so it must be unique across the list.
                id(it.customPlaylistId)
                playlistResult(it)
                images(it.thumbnails)
                // Favorites show totalResults and other playlists show their thumbnail count: a
                // favorites list of 40 with 4 thumbnails reads 40, while a custom one with 4
                // thumbnails reads 4.
                numberOfClasses(
                    if (it.playListType == PlaylistType.FAVORITE) {
                        it.totalResults
                    } else it.thumbnails.size)
                fromPlayList(true)
                // The copy handed over retitles a favorites list as "Favorites" and carries the
                // row's displayed count as totalResults.
                onClickListener { model, _, _, _ ->
                    val playlist = model.playlistResult().copy(
                        title = if (it.playListType == PlaylistType.FAVORITE) "Favorites" else it.title,
                        totalResults = model.numberOfClasses())

                    val fragment = adapterCallbacks as CustomPlaylistFragment
                    val router = fragment.router
                    val navController = fragment.findNavController()
                    // The playlist is handed over as JSON; a failed conversion sends an empty string
                    val playlistJson = try {
                        JsonSupport.adapter(Playlist::class.java).toJson(playlist.toPlaylist())
                    } catch (e: Exception) {
                        null
                    }
                    router.navigate(navController, playlistJson ?: "")
                }
                onMoreOptionClickListener { model, _, _, _ ->
                    val fragment = adapterCallbacks as CustomPlaylistFragment
                    val playlistResult = model.playlistResult()
                    // This is stored before the sheet opens, so openModifyPlaylist, called from
                    // the sheet's callback, acts on this playlist; the sheet's first argument is
                    // true only for owned playlists.
                    fragment.selectedPlaylist = playlistResult

                    // Show the bottom sheet of the playlist
                    fragment.bottomSheet =
                        BottomSheetPlaylistFragment(
                            playlistResult.ownerShip == OwnerShip.OWNED,
                            { operation: Operation ->
                                fragment.openModifyPlaylist(operation)
                            }).apply {
                            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
                        }
                    // bottomSheet is lateinit on the fragment and is first assigned just above.
                    fragment.bottomSheet.show(fragment.parentFragmentManager, "BottomSheet")
                }
            }.also {
                add(it)
            }
        }
    }

    override fun buildModels(data: CustomPlaylistViewState?) {
        // A null state builds no models and leaves the list empty.
        data?.let {
            addPlaylistHeader()
            addPlayListVideos(it.playLists)
            val pageData: Pagination = data.pagination
            // If lastSeenText is null or moreDataAvailable is false, the list ends without a
            // loader and no further page is requested from here.
            if (pageData.lastSeenText != null && pageData.moreDataAvailable) {
                addLoaderView()
            }
        }
    }
}
