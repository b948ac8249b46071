/*
 * Builds the Epoxy model list for the playlist detail screen from each PlaylistDetailViewState it
 * is given. buildModels picks one of two layouts: a section layout of video and post sections, or
 * a flat video list that can have a progress card, a header, a filter result bar with a chip
 * carousel, an empty page and a trailing loader. Every click and bind handler casts
 * adapterCallbacks to PlaylistDetailFragment and calls its view models or navigation. enableDays
 * is copied from the state at the start of each build, and addVideos reads it later in that same
 * build. previouslySelectedFilterSize lasts across builds and decides whether the chip carousel
 * scrolls.
 */
package com.zenvevio.playlistdetail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.R
import com.zenvevio.data.DEFAULT_DURATION_LIST
import com.zenvevio.data.PostSectionCategory
import com.zenvevio.data.ProgramAchievementTracker
import com.zenvevio.data.Video
import com.zenvevio.data.VideoFilter
import kotlinx.coroutines.launch
import app.epoxy.models.EmptyListModel_
import app.epoxy.models.FilterResultHolder
import app.epoxy.models.FilterResultModel_ as FilterResultViewModel_
import app.epoxy.models.FilterTagHolder
import app.epoxy.models.FilterChipModel_ as FilterTagViewModel_
import app.epoxy.models.LoadingViewModel as LoadingViewModel_
import app.epoxy.models.PageSectionHeaderModel as PageSectionHeaderModel_
import app.epoxy.models.ProgramProgressHolder
import app.epoxy.models.ProgramProgressModel as ProgramProgressModel_
import app.epoxy.models.VideoItemViewModel as VideoItemViewModel_
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import playlist.LoadState
import app.playlistdetail.PaginationError
import app.playlistdetail.PlaylistDetailViewState
import app.playlistdetail.PlaylistItemMarker
import routing.BottomNavigationInterface
import app.router.DeepLinkRouter
import app.playlist2.PlaylistSectionHolder
import app.playlist2.PlaylistSectionModel as PlaylistSectionModel_

/**
 * Every use of adapterCallbacks casts it to PlaylistDetailFragment, so any other
 * PlaylistItemMarker passed in throws ClassCastException on its first click or loader bind.
 */
class PlaylistDetailController(
    val adapterCallbacks: PlaylistItemMarker,
) : TypedEpoxyController<PlaylistDetailViewState>() {

    /**
     * buildModels sets this before adding models, so the progress card check and addVideos see the
     * current state's value.
     */
    private var enableDays = false
    /**
     * The -1 start makes the first carousel bind always scroll, because -1 is at most any list
     * size.
     */
    private var previouslySelectedFilterSize = -1

    /**
     * Each (category id, filter) pair becomes a chip keyed by the filter's id. Clicking a chip
     * deselects that one filter and then reapplies the remaining selection.
     */
    private fun addAppliedFilterTags(filters: List<Pair<Long, VideoFilter>>): List<FilterTagViewModel_> {
        return filters.map { videoFilterPair ->
            FilterTagViewModel_()
                .id(videoFilterPair.second.id)
                .chipValue(videoFilterPair.second)
                .onClickListener(
                    OnModelClickListener<FilterTagViewModel_, FilterTagHolder> { model, _, _, _ ->
                        val filterCategoryId = videoFilterPair.first
                        val chipValue = model.chipValue
                        val fragment = adapterCallbacks as PlaylistDetailFragment
                        // range filters fall back to the default duration list
                        val defaultValues =
                            if (chipValue is VideoFilter.RangeFilter) DEFAULT_DURATION_LIST else emptyList()
                        // The filter is removed before applyFilters runs, so the reapplied set no
                        // longer contains the chip that was tapped.
                        fragment.filterViewModel.removeSelectedFilter(chipValue.id)
                        fragment.filterViewModel.applyFilters()
                    },
                )
        }
    }

    private fun addEmptyPage() {
        EmptyListModel_()
            .id("EmptyListView")
            .message("We Couldn't Find Any Videos About That")
            .addTo(this)
    }

    /**
     * Adds nothing when no filter is applied. Otherwise it adds a result bar showing totalResult,
     * whose click clears every selection and reapplies, followed by the chip carousel.
     */
    private fun addFilter(
        filterApplied: List<Pair<Long, VideoFilter>>,
        totalResult: Int,
    ) {
        if (filterApplied.isNotEmpty()) {
            FilterResultViewModel_()
                .id("PlaylistResult")
                .result(totalResult)
                .onClickListener(
                    OnModelClickListener<FilterResultViewModel_, FilterResultHolder> { _, _, _, _ ->
                        val fragment = adapterCallbacks as PlaylistDetailFragment
                        fragment.filterViewModel.clearSelection()
                        fragment.filterViewModel.applyFilters()
                    },
                )
                .addTo(this)
            CarouselModel_()
                .id("FilterAppliedListView")
                .models(addAppliedFilterTags(filterApplied))
                .onBind { _, carousel, _ ->
                    if (previouslySelectedFilterSize <= filterApplied.size) {
                        carousel.scrollToPosition(filterApplied.size)
                    }
                    // This is recorded on every bind, including the ones that skipped the scroll, so the
                    // next comparison is against the latest count.
                    previouslySelectedFilterSize = filterApplied.size
                }
                .padding(Carousel.Padding.resource(2131165448, 2131165431, 2131165448, 2131165431, 2131165431))
                .addTo(this)
        }
    }

    /**
     * The empty page needs three things: loading has finished, no videos came back, and a filter
     * is applied. An unfiltered empty list gets no empty page here.
     */
    private fun addFilterView(
        videoList: List<Video>,
        filterApplied: List<Pair<Long, VideoFilter>>,
        isLoading: Boolean,
        totalResult: Int,
    ) {
        addFilter(filterApplied, totalResult)
        if (!isLoading && videoList.isEmpty()) {
            if (filterApplied.isNotEmpty()) {
                addEmptyPage()
            }
        }
    }

    /**
     * There are two loader paths. Without filters, it follows pagination.moreDataAvailable and
     * calls loadVideos(true). With filters, it compares totalVideos to the loaded count and calls
     * loadFilteredVideos. Neither path adds a loader while the error is a PaginationError, so a
     * failed page does not keep asking for more on every bind.
     */
    private fun addLoadingView(state: PlaylistDetailViewState) {
        val hasMoreDataToLoad = state.pagination.moreDataAvailable
        val videoFilters = state.videoFilters
        val error = state.error
        if (hasMoreDataToLoad && error !is PaginationError) {
            // The filtered branch below uses the same "LoaderView" id. The null-or-empty checks
            // make the two branches exclusive, so only one loader is ever added.
            if (videoFilters.isNullOrEmpty()) {
                LoadingViewModel_()
                    .id("LoaderView")
                    .onBind { _, _, position ->
                        if (position == adapter.itemCount - 1) {
                            (adapterCallbacks as PlaylistDetailFragment).viewModel.loadVideos(true)
                        }
                    }
                    .addTo(this)
            }
        }
        if (!videoFilters.isNullOrEmpty()) {
            // For example, totalVideos 45 with 20 videos loaded gives true, so the loader is
            // added. With 45 loaded, no loader is added.
            val hasMoreDataToLoadFromApi = state.totalVideos > state.videos.size
            if (hasMoreDataToLoadFromApi && error !is PaginationError) {
                LoadingViewModel_()
                    .id("LoaderView")
                    .onBind { _, _, position ->
                        if (position == adapter.itemCount - 1) {
                            val model = (adapterCallbacks as PlaylistDetailFragment).viewModel
                            // The load runs in viewModelScope, so it is tied to the view model's
                            // lifetime rather than to this bind call.
                            model.viewModelScope.launch {
                                model.loadFilteredVideos()
                            }
                        }
                    }
                    .addTo(this)
            }
        }
    }

    /**
     * This header is added only above the unfiltered flat list.
     */
    private fun addPageSection() {
        PageSectionHeaderModel_()
            .id("AllClassesSectionHeader")
            .headerText(R.string.r_all)
            .textAllCap(false)
            .headerStyle(2132017735)
            .addTo(this)
    }

    /**
     * The card is shown only when days are enabled and the tracker has a badge. Its click opens
     * the profile through DeepLinkRouter with the "MY ACHIEVEMENTS" argument.
     */
    private fun addProgramProgressView(programProgressTracker: ProgramAchievementTracker) {
        ProgramProgressModel_()
            .id("programProgressView")
            .tracker(programProgressTracker)
            .clickListener(
                OnModelClickListener<ProgramProgressModel_, ProgramProgressHolder> { _, _, _, _ ->
                    val fragment = adapterCallbacks as PlaylistDetailFragment
                    fragment.navigator
                    val navController = findNavController(fragment)
                    DeepLinkRouter.openProfile(navController, "MY ACHIEVEMENTS")
                },
            )
            .addTo(this)
    }

    /**
     * The filter bar always comes first. With filters applied, the rest is either the matching
     * videos or the empty page. Without filters, all post sections are added and then all video
     * sections.
     */
    private fun addSection(state: PlaylistDetailViewState) {
        addFilter(state.videoFilters, state.totalVideos)

        val videoFilters = state.videoFilters

        if (!videoFilters.isNullOrEmpty()) {
            // Nothing below the filter bar is added while loading, so the previous results are not
            // shown under the new filter.
            if (state.loadingType != LoadState.LOADING && videoFilters.isNotEmpty()) {
                if (state.videos.isEmpty()) {
                    addEmptyPage()
                } else {
                    // This branch is only reached with a non-empty filter list, so this passes
                    // false and the rows are built with day labels off.
                    addVideos(state, videoFilters.isEmpty())
                }
            }
        } else {
            if (state.postsSection.isNotEmpty()) {
                state.postsSection.forEach { postSection ->
                    PlaylistSectionModel_()
                        .id(postSection.category.name)
                        .postsSection(postSection)
                        .onClickListener(
                            OnModelClickListener<PlaylistSectionModel_, PlaylistSectionHolder> { model, _, _, _ ->
                                val category = postSection.category
                                // A missing postsSection on the model gives an empty title in the
                                // bundle instead of skipping the navigation.
                                val subCategoryTitle = model.postsSection?.subCategoryTitle ?: ""
                                val fragment = adapterCallbacks as PlaylistDetailFragment
                                // Only NUTRITION and LIFESTYLE sections navigate. A click on any
                                // other category does nothing.
                                when (category) {
                                    PostSectionCategory.NUTRITION -> {
                                        val activity = fragment.activity as BottomNavigationInterface
                                        val bundle = Bundle()
                                        bundle.putString("title", subCategoryTitle)
                                        activity.navigateWithArgs(
                                            R.id.action_exercise_to_nutritionDetailFragment,
                                            bundle,
                                        )
                                    }
                                    PostSectionCategory.LIFESTYLE -> {
                                        val activity = fragment.activity as BottomNavigationInterface
                                        val bundle = Bundle()
                                        bundle.putString("title", subCategoryTitle)
                                        activity.navigateWithArgs(
                                            R.id.action_exercise_to_lifestyleDetailFragment,
                                            bundle,
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            },
                        )
                        .onPostClick { post ->
                            (adapterCallbacks as PlaylistDetailFragment).openPost(post)
                        }
                        .addTo(this)
                }
            }

            state.videoSection.forEach { videoSection ->
                PlaylistSectionModel_()
                    .id(videoSection.exId)
                    .videoSection(videoSection)
                    .onClickListener(
                        OnModelClickListener<PlaylistSectionModel_, PlaylistSectionHolder> { model, _, _, _ ->
                            val exId = model.videoSection?.exId
                            val videoPlaylistId = model.videoSection?.videoPlaylistId
                            val fragment = adapterCallbacks as PlaylistDetailFragment
                            // A non-blank videoPlaylistId takes precedence. Otherwise both
                            // sectionName and exId must be present, and if either is null the
                            // click does nothing.
                            if (!videoPlaylistId.isNullOrBlank()) {
                                fragment.navigator.openPlaylist(findNavController(fragment), videoPlaylistId)
                            } else {
                                // sectionName is read from the state captured when the models were
                                // built, not from any later state.
                                val sectionName = state.sectionName
                                if (sectionName != null && exId != null) {
                                    val navController = findNavController(fragment)
                                    val bundle = Bundle()
                                    bundle.putString("sectionName", sectionName)
                                    bundle.putString("sectionExId", exId)
                                    navController.navigate(2131361877, bundle, null)
                                }
                            }
                        },
                    )
                    .onVideoClick { video ->
                        (adapterCallbacks as PlaylistDetailFragment).openVideo(video)
                    }
                    .addTo(this)
            }
        }
    }

    /**
     * isFilterApplied defaults to true. Day labels show only when both it and enableDays are true.
     * Each row's position is its index in state.videos.
     */
    private fun addVideos(
        state: PlaylistDetailViewState,
        isFilterApplied: Boolean = true,
    ) {
        state.videos.forEachIndexed { index, video ->
            VideoItemViewModel_()
                .id(video.id)
                .video(video)
                .position(index)
                .enableDays(enableDays && isFilterApplied)
                .onClickListener(
                    View.OnClickListener {
                        val fragment = adapterCallbacks as PlaylistDetailFragment
                        fragment.navigator.openVideo(findNavController(fragment), video.id.toString())
                    },
                )
                .addTo(this)
        }
        // The loader is added after all rows so it is the adapter's last item, and that is the
        // position its bind handler checks for.
        addLoadingView(state)
    }

    /**
     * Runs on every setData. Models are rebuilt from the state alone, except for the two mutable
     * fields.
     */
    override fun buildModels(state: PlaylistDetailViewState) {
        enableDays = state.enableDays
        // Any video or post section selects the section layout. The flat list is built only when
        // both section lists are empty.
        if (state.videoSection.isNotEmpty() || state.postsSection.isNotEmpty()) {
            addSection(state)
        } else {
            val videos = state.videos
            // With a blank title and no videos, the flat layout adds no models at all.
            if (!state.title.isNullOrBlank() || videos.isNotEmpty()) {
                if (enableDays) {
                    state.programProgressTracker.let { programProgressTracker ->
                        if (programProgressTracker.isBadgeAvailable) {
                            addProgramProgressView(programProgressTracker)
                        }
                    }
                }
                val videoFilters = state.videoFilters
                if (videoFilters.isNullOrEmpty()) {
                    addPageSection()
                }
                addFilterView(
                    videos,
                    videoFilters,
                    state.loadingType == LoadState.LOADING,
                    state.totalVideos,
                )
                // The value is true only when the filter list is empty. Unlike the null-or-empty
                // check above, this call would throw if videoFilters were null.
                addVideos(state, videoFilters.isEmpty())
            }
        }
    }

    /**
     * This static handler opens a video by its id through the fragment's navigator, in the same
     * way as the row listener in addVideos.
     */
    companion object {
        /** A class row (the shared click listener's kind 6): opens [video]. */
        @JvmStatic
        fun onVideoClick(controller: PlaylistDetailController, video: Video, view: View) {
            val fragment = controller.adapterCallbacks as PlaylistDetailFragment
            fragment.navigator.openVideo(findNavController(fragment), video.id.toString())
        }
    }
}
