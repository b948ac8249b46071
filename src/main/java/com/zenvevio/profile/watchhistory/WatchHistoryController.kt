/*
 * Builds the Epoxy list for the watch history screen from a WatchHistoryViewState: a header that
 * navigates back, one row per Video, and, while more pages exist, a loader row that asks for the
 * next page when it becomes visible. The casts to WatchHistoryFragment need that fragment to be
 * the callbacks object, because they reach its router, view models and nav controller.
 */
package com.zenvevio.profile.watchhistory

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.VisibilityState
import com.zenvevio.data.Video
import com.zenvevio.profile.R
import app.epoxy.models.CenterHeaderModel as CenterHeaderModel_
import app.epoxy.models.LoadingViewModel as LoadingViewModel_
import app.epoxy.models.VideoItemViewModel as VideoItemViewModel_
import history.WatchHistoryCallbacks
import app.profile.history.WatchHistoryViewState
import androidx.navigation.fragment.NavHostFragment

class WatchHistoryController(private val adapterCallbacks: WatchHistoryCallbacks) :
    TypedEpoxyController<WatchHistoryViewState>() {

    /**
     * The header is always added. History rows and the loader are added only when the list is
     * non-null and non-empty, so an empty or absent list yields just the header.
     */
    override fun buildModels(data: WatchHistoryViewState) {
        setHeader()
        data.watchHistoryList?.let {
            if (it.isNotEmpty()) {
                // Entries that are not Video are dropped before any rows are built.
                setHistory(it.filterIsInstance<Video>())
                setLoading(moreDataAvailable = data.moreDataAvailable, lastSeen = data.lastSeen.toString())
            }
        }
    }

    private fun setHeader() {
        // Clicking the header first sets the activity-scoped refreshing flag to false, then pops
        // back through the fragment's nav controller.
        CenterHeaderModel_()
            .id("WatchHistoryHeader")
            .titleRes(R.string.watch_history_title)
            .onClick { _, _, _, _ ->
                (adapterCallbacks as WatchHistoryFragment).sharedViewModel.setRefreshing(false)
                NavHostFragment.findNavController(adapterCallbacks).navigateUp()
            }
            .addTo(this)
    }

    /**
     * Each row's id is the video id, so Epoxy can diff rows across rebuilds; every video in one
     * build needs a distinct id.
     */
    private fun setHistory(data: List<Video>?) {
        data?.forEach { currentVideo ->
            VideoItemViewModel_()
                .id(currentVideo.id)
                .video(currentVideo)
                .onClickListener {
                    (adapterCallbacks as WatchHistoryFragment).apply {
                        // A click hands the router the nav controller and the video id as a
                        // string.
                        router.segmentTrackingVideoClicked(
                            NavHostFragment.findNavController(this),
                            currentVideo.id.toString()
                        )
                    }
                }
                .addTo(this)
        }
    }

    /**
     * lastSeen is captured when the model is built, so a visibility event requests the page that
     * follows the cursor of that build.
     */
    private fun setLoading(moreDataAvailable: Boolean, lastSeen: String) {
        if (moreDataAvailable) {
            LoadingViewModel_()
                .id("loading")
                .onVisibilityStateChanged { model, view, visibilityState ->
                    // Request the next page once the loader shows up
                    if (visibilityState == VisibilityState.VISIBLE) {
                        // Repeated visibility events during a load are absorbed by
                        // loadHistoryPage, which returns early while in LOADING_PAGE.
                        with(adapterCallbacks as WatchHistoryFragment) {
                            historyViewModel.loadHistoryPage(lastSeen = lastSeen)
                        }
                    }
                }
                .addTo(this)
        }
    }

}
