/*
 * Builds the section detail list from a SectionDetailViewState: an optional centred header with a
 * spacer, one row per video, and a loader row while more pages can be fetched. A tap on the header
 * goes back, a tap on a video opens it through the fragment's router, and a visible loader asks
 * the view model for the next page. Each of these casts the callbacks to SectionDetailFragment.
 */
package com.zenvevio.sectiondetail

import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.VisibilityState
import com.zenvevio.data.Video
import com.zenvevio.playlistdetail.R
import app.epoxy.models.CenterHeaderModel
import app.epoxy.models.LoadingViewModel
import app.epoxy.models.SpacerView_ as SpacerView
import app.epoxy.models.VideoItemViewModel
import explore.LoadingState as LoadingType
import sectiondetail.ui.PaginationError
import sectionui.SectionDetailCallbacks
import sectiondetail.ui.SectionDetailViewState

class SectionDetailController(
    private val adapterCallbacks: SectionDetailCallbacks,
) : TypedEpoxyController<SectionDetailViewState>() {

    override fun buildModels(data: SectionDetailViewState?) {
        data ?: return

        data.title?.let { addHeader(it) }
        addVideos(data.videos)

        // The return comes after the videos are added, so rows already loaded stay visible while
        // no loader is added after a pagination error.
        if (data.error is PaginationError) return
        val pagination = data.pagination
        // Both conditions must hold: if lastSeenText is non-null but moreDataAvailable is false,
        // the list ends without a loader.
        if (pagination.lastSeenText != null && pagination.moreDataAvailable) {
            addLoaderView(data)
        }
    }

    /**
     * The spacer is added only together with the header, so a state with a null title has neither.
     */
    private fun addHeader(title: String) {
        add(
            CenterHeaderModel()
                .id("SectionDetailHeaderView")
                .titleString(title)
                .onClick { _, _, _, _ -> onHeaderClicked() }
        )

        add(
            SpacerView()
                .id("PlaylistPageHeaderSectionSpacer")
                .topPadding(R.dimen.keyline_6)
                .backgroundColor(R.attr.colorOnPrimary)
        )
    }

    /**
     * The snapshot is captured here, so the NEXT_PAGE check uses the loading type from this build,
     * not from later states.
     */
    private fun addLoaderView(data: SectionDetailViewState) {
        add(
            LoadingViewModel()
                .id("LoaderView")
                .onVisibilityStateChanged { _, _, visibilityState ->
                    // Request the next page once the loader becomes visible
                    if (data.loadingType != LoadingType.NEXT_PAGE && visibilityState == VisibilityState.VISIBLE) {
                        (adapterCallbacks as SectionDetailFragment).viewModel.loadNextPage()
                    }
                }
        )
    }

    private fun addVideos(videos: List<Video>) {
        videos.forEach { video ->
            add(
                VideoItemViewModel()
                    .id(video.id)
                    .video(video)
                    .onClickListener { _ -> onVideoClicked(video) }
            )
        }
    }

    /**
     * Pops one destination off the back stack.
     */
    private fun onHeaderClicked() {
        (adapterCallbacks as SectionDetailFragment)
            .findNavController()
            .navigateUp()
    }

    /**
     * Unlike the search list, only the id is passed when opening a video.
     */
    private fun onVideoClicked(video: Video) {
        val externalId = video.id
        val fragment = adapterCallbacks as SectionDetailFragment
        fragment.router.navigateToVideo(
            fragment.findNavController(),
            externalId.toString(),
        )
    }


    /**
     * Lets code outside the class route a row tap to the private handler; the view is not used.
     */
    companion object {
        /** A class row (the shared click listener's kind 11): opens [video]. */
        @JvmStatic
        fun onVideoClicked(controller: SectionDetailController, video: Video, view: android.view.View) =
            controller.onVideoClicked(video)
    }
}
