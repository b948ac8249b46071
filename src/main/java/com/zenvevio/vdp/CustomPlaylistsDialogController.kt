/*
 * Builds the playlist picker for the custom-playlists dialog: one radio row per playlist, plus a
 * full-width loader row when pagination says more pages exist. Clicking a row enables the dialog's
 * done button if the title is not blank and stores the choice on the fragment. It then rewrites
 * the view model's playlist list so only the clicked id is selected, and feeds that list back
 * through setData, which runs buildModels again. The loader row starts loading the next page when
 * it is bound. The callbacks object is cast to the dialog fragment.
 */
package com.zenvevio.vdp

import android.view.View
import androidx.lifecycle.viewModelScope
import app.epoxy.models.LoadingViewModel as LoadingViewModel_
import app.epoxy.models.RadioButtonModel as RadioButtonModel_
import com.airbnb.epoxy.Typed2EpoxyController
import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import video.detail.CustomPlaylistsDialogFragment
import video.detail.VideoDetailMarker
import video.detail.loadPlaylists

class CustomPlaylistsDialogController(
    private val adapterCallbacks: VideoDetailMarker
) : Typed2EpoxyController<List<PlaylistResult>?, Pagination?>() {

    companion object {
        /**
         * Rebuilds the selection flags from the view model's current list rather than from the
         * controller's data, so a page loaded after the last build is kept. Because it compares by
         * customPlaylistId, duplicate ids would all be marked selected.
         */
        private fun CustomPlaylistsDialogController.onPlaylistClick(it: PlaylistResult, view: View) {
            val item = adapterCallbacks as CustomPlaylistsDialogFragment
            item.binding.doneButton.let { btn ->
                btn.isEnabled = !it.title.isNullOrBlank()
            }
            item.playlistResult = it
            val uiState = item.viewModel.uiState
            // Mark only the clicked playlist as selected
            val propsChange = uiState.value.userPlaylists.toMutableList()
            propsChange.forEachIndexed { index, playlist ->
                propsChange[index] = playlist.copy(isSelected = playlist.customPlaylistId == it.customPlaylistId)
            }
            uiState.update {
                uiState.value.copy(userPlaylists = propsChange)
            }
            item.dialogController.setData(item.viewModel.uiState.value.userPlaylists, item.viewModel.uiState.value.userPlaylistsPagination)
        }

        /** A playlist row (the shared click listener's kind 16): selects [playlist]. */
        @JvmStatic
        @JvmName("playlistClicked")
        fun onPlaylistClick(controller: CustomPlaylistsDialogController, playlist: PlaylistResult, view: View) =
            controller.onPlaylistClick(playlist, view)
    }

    override fun buildModels(
        data: List<PlaylistResult>?,
        pagination: Pagination?
    ) {
        // A null list builds nothing, not even the loader.
        data?.let {
            addUserPlaylists(it)
            if (pagination?.moreDataAvailable == true) {
                addLoaderView()
            }
        }
    }

    private fun addLoaderView() {

        // Records the index this loader gets, so only binding at that exact position triggers a
        // page load.
        val loaderPosition = modelCountBuiltSoFar
        val loaderModel = LoadingViewModel_()
            .id("LoaderView")
            .onBind { _, _, position ->
                if (position == loaderPosition) {
                    val source = adapterCallbacks as CustomPlaylistsDialogFragment
                    source.viewModel.viewModelScope.launch { loadPlaylists(source.viewModel) }
                }
            }
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        add(loaderModel)
    }

    private fun addUserPlaylists(data: List<PlaylistResult>) {
        data.forEach {
            val playlistModel = RadioButtonModel_().id("RadioGroupViewForPlaylists ${it.customPlaylistId}")
                .item(it)
                .clickListener { view ->
                    this.onPlaylistClick(it, view)
                }
            add(playlistModel)
        }
    }

}
