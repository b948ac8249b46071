/*
 * Turns an ExploreViewState into Epoxy rows for the explore list. When filters are applied, a
 * result-count row and a carousel of filter chips come first, then either an empty-list message or
 * one row per video, and last a loader row while more pages remain. Row clicks and the loader's
 * visibility reach the fragment's filter and explore view models, or its router, through
 * adapterCallbacks cast to ExploreFragment. buildModels runs on every setData, so each state
 * change rebuilds all rows. previouslySelectedFilterSize carries over between binds to decide
 * whether the carousel scrolls.
 */
package com.zenvevio.explore

import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.Typed2EpoxyController
import com.zenvevio.data.DEFAULT_DURATION_LIST
import com.zenvevio.data.Video
import com.zenvevio.data.VideoFilter
import explore.ExploreCallbacks
import app.explore.ExploreViewState
import sectiondetail.ui.PaginationError as LoadFailed
import explore.LoadingState
import app.epoxy.models.EmptyListModel_
import app.epoxy.models.FilterChipModel_
import app.epoxy.models.FilterTagHolder as FilterChipView
import app.epoxy.models.FilterResultModel_
import app.epoxy.models.FilterResultHolder as FilterResultView
import app.epoxy.models.LoadingViewModel as LoaderModel_
import app.epoxy.models.LoadingHolder as LoaderView
import app.epoxy.models.VideoItemViewModel as VideoModel_
import androidx.navigation.fragment.findNavController

class ExploreController(
    private val adapterCallbacks: ExploreCallbacks
) : Typed2EpoxyController<ExploreViewState, Boolean>() {

    /**
     * Starts at -1 so the first bind of the filter carousel, with any size from 0 up, passes the
     * size check and scrolls.
     */
    private var previouslySelectedFilterSize = -1
    private var isGuestLogin: Boolean? = false

    override fun buildModels(
        data: ExploreViewState?,
        isGuestLogin: Boolean
    ) {
        this.isGuestLogin = isGuestLogin
        data?.run {
            // Only INITIAL_PAGE hides the videos; during NEXT_PAGE the rows already loaded stay in
            // place above the loader.
            val loading = loadingState == LoadingState.INITIAL_PAGE
            addAllVideos(
                videoList = videoList,
                filterApplied = filterApplied,
                isLoading = loading,
                totalVideos = totalVideos
            )
            // With a pagination error no loader row is added, so nothing is left whose visibility
            // could start the next page request.
            if (error is LoadFailed) return
            // For example, currentPage 2 and nextPage 3 add the loader; equal values mean the last
            // page is shown and no loader appears.
            if (pagination.nextPage > pagination.currentPage) {
                addLoaderView(data)
            }
        }
    }

    private fun addAllVideos(
        videoList: List<Video>,
        filterApplied: List<Pair<Long, VideoFilter>>,
        isLoading: Boolean,
        totalVideos: Int?
    ) {
        if (filterApplied.isNotEmpty()) {
            val filterResult = FilterResultModel_()
            filterResult.id("FilterlistResult")
            filterResult.result(totalVideos ?: 0)
            filterResult.onClickListener(::onClearFiltersClicked)
            add(filterResult)

            val appliedFilters = CarouselModel_()
            appliedFilters.id("FilterAppliedListView")
            appliedFilters.models(addAppliedFilterTags(filterApplied))
            // The carousel's bind callback sees the filter list captured in this build, so each
            // rebuild hands it the current selection.
            appliedFilters.onBind { _, carousel, position ->
                updateFilterCarousel(filterApplied, carousel, position)
            }
            appliedFilters.padding(Carousel.Padding.resource(2131165431, 2131165431, 2131165431, 2131165431, 2131165431))
            add(appliedFilters)
        }

        if (!isLoading) {
            // The empty message appears only once loading has ended; during the first page load
            // neither it nor any video row is added.
            if (videoList.isEmpty()) {
                val emptyListModel = EmptyListModel_()
                emptyListModel.id("EmptyListView")
                emptyListModel.message("We Couldn't Find Any Videos About That")
                add(emptyListModel)
            } else {
                videoList.forEach { video ->
                    val videoModel = VideoModel_()
                    videoModel.id(
                        video.id
                    )
                    videoModel.video(video)
                    videoModel.onClickListener { view -> onVideoClicked(video, view) }
                    add(videoModel)
                }
            }
        }
    }

    private fun addAppliedFilterTags(filters: List<Pair<Long, VideoFilter>>): List<FilterChipModel_> {
        val epoxyModels = mutableListOf<FilterChipModel_>()
        filters.forEach { videoFilterPair ->
            val chip = FilterChipModel_()
            chip.id(videoFilterPair.second.id)
            chip.chipValue(videoFilterPair.second)
            // The click handler gets the whole pair so that the category id in first travels with
            // the chip's filter.
            chip.onClickListener { model, holder, view, position ->
                onFilterChipClicked(videoFilterPair, model, holder, view, position)
            }
            epoxyModels.add(chip)
        }
        return epoxyModels
    }

    private fun addLoaderView(data: ExploreViewState) {
        val loader = LoaderModel_()
        loader.id("LoaderView")
        // Epoxy reports visibility changes only through the EpoxyVisibilityTracker that the
        // fragment attaches; data is the state from the build that created this loader.
        loader.onVisibilityStateChanged { model, view, visibilityState ->
            loadNextPageOnBind(data, model as LoaderModel_, view as LoaderView, visibilityState)
        }
        // The loader always takes the full row
        loader.spanSizeOverride(::returnFirstInt)
        add(loader)
    }

    /**
     * Epoxy passes the total span count, the position and the item count in that order, so
     * returning the first argument gives the row every span.
     */
    private fun returnFirstInt(i: Int, j: Int, k: Int) = i

    private fun updateFilterCarousel(
        list: List<Pair<Long, VideoFilter>>,
        carousel: Carousel,
        i: Int
    ) {
        // Scrolls to list.size only when the filter count did not shrink since the last bind.
        // For example, going from 2 to 3 filters scrolls, but going from 3 to 2 does not.
        if (previouslySelectedFilterSize <= list.size) {
            carousel.smoothScrollToPosition(list.size)
        }
        previouslySelectedFilterSize = list.size
    }

    /**
     * Skips the request while a next page is already loading, so repeated visibility events for
     * the same loader do not start parallel fetches.
     */
    private fun loadNextPageOnBind(
        viewState: ExploreViewState,
        model: LoaderModel_,
        v: LoaderView,
        val1: Int
    ) {
        // 0 is the visible state reported by the visibility tracker
        if (viewState.loadingState != LoadingState.NEXT_PAGE && val1 == 0) {
            (adapterCallbacks as ExploreFragment).exploreViewModel.loadNextPage()
        }
    }

    /**
     * Sends the chip's category id and filter to the filter view model, with DEFAULT_DURATION_LIST
     * as durations for a range filter and an empty list for other kinds, then applies the filters
     * again.
     */
    private fun onFilterChipClicked(
        filterPair: Pair<Long, VideoFilter>,
        chip: FilterChipModel_,
        holder: FilterChipView,
        view: View,
        position: Int
    ) {
        val categoryId = filterPair.first
        val chipValue = chip.chipValue
        val fragment = adapterCallbacks as ExploreFragment
        fragment.filterViewModel.updateFilterDuration(
            id = categoryId,
            selectedVideoFilter = chipValue,
            durationValues = if (chipValue is VideoFilter.RangeFilter) DEFAULT_DURATION_LIST else emptyList()
        )
        fragment.filterViewModel.applyFilters()
    }

    /**
     * Passes the video id as a string and the tags joined with Kotlin's default ", " separator, so
     * tags a and b become "a, b".
     */
    private fun onVideoClicked(video: Video, view: View) {
        val fragment = adapterCallbacks as ExploreFragment
        fragment.router.navigateToVideo(
            fragment.findNavController(),
            video.id.toString(),
            video.tags.joinToString { it }
        )
    }

    /**
     * Clears the whole selection, not just one filter, then applies the now empty selection.
     */
    private fun onClearFiltersClicked(
        model: FilterResultModel_,
        holder: FilterResultView,
        view: View,
        clickedIndex: Int
    ) {
        val fragment = adapterCallbacks as ExploreFragment
        fragment.filterViewModel.clearSelection()
        fragment.filterViewModel.applyFilters()
    }


  companion object {
    /** A class row (the shared click listener's kind 14): opens [video]. */
    @JvmStatic
    fun onVideoClicked(controller: ExploreController, video: Video, view: View) =
      controller.onVideoClicked(video, view)
  }
}
