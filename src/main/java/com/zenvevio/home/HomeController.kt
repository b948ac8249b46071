/*
 * Turns a HomeViewState and a guest flag into the Epoxy model list of the home screen, and sends
 * taps on those models back to the hosting HomeFragment. When the offline video list is non-empty,
 * only that list is built; otherwise the live carousel, weekly schedule, programs, collections and
 * creators follow in that order. Most sections skip themselves on null or empty data, but the
 * schedule header is always added. Every handler casts adapterCallbacks to HomeFragment, so the
 * controller only works when built with a HomeFragment. A focused live card writes its index into
 * the view model's state as currentPosition, and the next build feeds that back to the carousel's
 * position.
 */
package com.zenvevio.home

import android.view.Gravity
import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.Typed2EpoxyController
import com.airbnb.epoxy.VisibilityState
import com.zenvevio.data.Creator
import com.zenvevio.data.Programs
import com.zenvevio.data.Video
import com.zenvevio.data.VideoCategory
import features.FeatureFlags
import features.FeatureKeys
import formatting.format
import app.home.HomeTagged
import app.home.HomeViewState
import kotlinx.coroutines.flow.update
import app.ui.epoxy.CategoryItemHolder
import app.ui.epoxy.CategoryItemModel
import app.ui.epoxy.CreatorHolder
import app.ui.epoxy.CreatorModel
import app.ui.epoxy.HomeLiveVideoHolder
import app.ui.epoxy.HomeLiveVideoItemModel
import app.ui.epoxy.ProgramsHolder
import app.ui.epoxy.ProgramsModel
import app.ui.epoxy.ScheduleSectionHeaderModel
import app.ui.epoxy.ScheduleWeeklyItemModel
import app.ui.epoxy.SectionHeaderHolder
import app.ui.epoxy.SectionHeaderModel
import androidx.navigation.fragment.NavHostFragment
import routing.BottomNavigationInterface
import app.home.HomeActionFunction
import app.profile.model.ScheduleLevel
import strings.StringUtils
import app.epoxy.models.ErrorView_ as ErrorViewModel
import app.epoxy.models.HorizontalGridCarouselModel_ as HorizontalGridCarouselModel
import app.epoxy.models.LoadingViewModel
import app.epoxy.models.PageIndicatorCarouselModel
import app.epoxy.models.PageSectionHeaderModel
import app.epoxy.models.SpacerView_ as SpacerView
import app.epoxy.models.VideoItemViewModel

/**
 * Typed2EpoxyController rebuilds the whole model list on each setData call, from the two values
 * passed to it.
 */
class HomeController(
    val adapterCallbacks: HomeTagged
) : Typed2EpoxyController<HomeViewState, Boolean>() {
    /**
     * Set at the start of every build, so reading it before the first buildModels call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeViewState: HomeViewState
    /**
     * Holds the guest flag from the most recent build.
     */
    private var isGuestLogin: Boolean? = false

    /**
     * Models are shown top to bottom in the order they are added here. Epoxy diffs them against
     * the previous build by their ids, so section ids must stay stable and distinct.
     */
    override fun buildModels(data: HomeViewState, isGuestLogin: Boolean) {
        this.isGuestLogin = isGuestLogin
        this.homeViewState = data
        // The offline branch is exclusive: while any offline video is present, none of the online
        // sections are built, even if their data is loaded.
        if (data.offlineVideoList.isNotEmpty()) {
            addOfflineVideos(homeViewState.offlineVideoList)
        } else {
            addHomeLiveCarousel(data)
            addScheduleCarousel(data)
            addPrograms(data.programsList)
            addCategories(data.categories)
            addCreators(data.creatorList)
        }
    }
    /**
     * Reached only from addWeek when weeklyScheduledResult is null. It puts a spacer on each side
     * of the error view, and each spacer uses the same padding resource on all four sides.
     */
    private fun addError() {
        SpacerView().apply {
            id("SpaceTopError")
            topPadding(2131165442)
            startPadding(2131165442)
            endPadding(2131165442)
            bottomPadding(2131165442)
        }.addTo(this)

        ErrorViewModel().apply {
            id("ErrorView")
            error("Something went wrong, please try again")
        }.addTo(this)

        SpacerView().apply {
            id("SpaceBottomError")
            topPadding(2131165442)
            startPadding(2131165442)
            endPadding(2131165442)
            bottomPadding(2131165442)
        }.addTo(this)
    }
    /**
     * Stands in for the week carousel while workoutLevelLoading is true, between the same kind of
     * spacer and a loading view.
     */
    private fun addLoader() {
        SpacerView().apply {
            id("SpaceTopLoader")
            topPadding(2131165442)
            startPadding(2131165442)
            endPadding(2131165442)
            bottomPadding(2131165442)
        }.addTo(this)

        LoadingViewModel().apply {
            id("LoadingView")
        }.addTo(this)
    }
    /**
     * Nothing is added for a null or empty list, so the header never appears without cards.
     */
    private fun addCreators(creatorList: List<Creator>?) {
        if (!creatorList.isNullOrEmpty()) {
            PageSectionHeaderModel().apply {
                id("CreatorsSectionHeader")
                headerText(2131951782)
                textAllCap(false)
                headerStyle(2132017735)
            }.addTo(this)

            CarouselModel_().apply {
                id("CreatorList")
                // Each card's id comes from the creator's id, so cards can move or change between
                // builds without being recreated.
                models(creatorList.map {
                    CreatorModel()
                        .id(it.id)
                        .creator(it)
                        .clickListener { model, holder, clickedView, position ->
                            onCreatorClick(
                                this@HomeController,
                                it,
                                model,
                                holder,
                                clickedView,
                                position
                            )
                        }
                })
                // Carousel.Padding.resource takes dimension resources for left, top, right and
                // bottom padding, then the spacing between items.
                padding(Carousel.Padding.resource(2131165448, 2131165431, 2131165448, 2131165431, 2131165448))
            }.addTo(this)
        }
    }

    /**
     * Offline videos are added as separate rows under one header, not inside a carousel. The map
     * here is used only for its addTo side effect, and its result is dropped.
     */
    private fun addOfflineVideos(offlineVideoList: List<Video>) {
        PageSectionHeaderModel().apply {
            id("offlineVideosTitle")
            headerText(2131951828)
            headerStyle(2132017756)
        }.addTo(this)
        offlineVideoList.map {
            VideoItemViewModel()
                .id(it.id)
                .video(it)
                .enableMoreOptionsButton(true)
                .onClickListener { clickedView ->
                    onOfflineVideoClick(this, it, clickedView)
                }
                .addTo(this)
        }
    }

    /**
     * The collections header always shows its view-all action, which leads to the classes tab. The
     * grid shows two and a half cards on screen, which hints that the row scrolls.
     */
    private fun addCategories(categories: List<VideoCategory>?) {
        if (!categories.isNullOrEmpty()) {
            SectionHeaderModel().apply {
                id("category")
                title("Collections")
                isViewAllVisible(true)
                clickListener { model, holder, clickedView, position -> onCategoriesHeaderClick(this@HomeController, model, holder, clickedView, position) }
            }.addTo(this)

            HorizontalGridCarouselModel()
                .id("categoryList")
                .numViewsToShowOnScreen(2.5f)
                .padding(Carousel.Padding.resource(2131165409, 2131165448, 2131165409, 2131165448, 2131165431))
                .models(categories.map {
                    CategoryItemModel()
                        .id(it.id)
                        .categoryName(it.videoCategoryTitle?:"")
                        .thumbnailUrl(it.videoThumbnailUrl?:"")
                        .clickListener { model, holder, clickedView, position ->
                            onCategoryClick(
                                this@HomeController,
                                it,
                                model,
                                holder,
                                clickedView,
                                position
                            )
                        }
                })
                .addTo(this)
        }
    }

    /**
     * selectedPosition is the schedule level index from addScheduleCarousel. getOrNull turns -1 or
     * an out-of-range index into an empty carousel instead of throwing. For example, -1 gives
     * getOrNull(-1) = null, then orEmpty(), then a "weekList" carousel with no items.
     */
    private fun addWeek(
        homeViewState: HomeViewState,
        selectedPosition: Int
    ) {

        val weeklyScheduledResult = homeViewState.weeklyScheduledResult

        if (weeklyScheduledResult != null) {
            val videoListSize = weeklyScheduledResult.arrListWeeklySchedule?.getOrNull(selectedPosition)?.weeklyScheduleVideos.orEmpty()

            CarouselModel_().apply {
                id("weekList")
                models(videoListSize.map {
                    // The id is the video's hashCode, so two equal videos in one week would
                    // produce the same id.
                    ScheduleWeeklyItemModel().id(it.hashCode())
                        .video(it)
                        .selectedIndex(selectedPosition)
                        .listener { v ->
                            this@HomeController.handleWeeklyVideoClick(
                                v,
                                this@HomeController.adapterCallbacks
                            )
                        }
                })
                numViewsToShowOnScreen(2.5f)
                padding(Carousel.Padding.resource(2131165448, 2131165431, 2131165448, 2131165431, 2131165431))
                addTo(this@HomeController)
            }

        } else {
            // A null result shows the error view in place of the week. An empty week list still
            // takes the carousel branch above.
            addError()
        }
    }

    /**
     * position restores the page the user last focused, from currentPosition in the state, so a
     * rebuild does not jump back to the first card.
     */
    private fun addHomeLiveCarousel(
        homeViewState: HomeViewState
    ) {
        val liveVideoList = homeViewState.liveVideoList

        if (!liveVideoList.isNullOrEmpty()) {
            PageIndicatorCarouselModel()
                .id("liveVideoCarousel")
                .position(homeViewState.currentPosition)
                .displayPostLabel(false)
                .models(liveVideoList.map {
                    HomeLiveVideoItemModel().id(it.id)
                        .video(it)
                        .listener { clickedView ->
                            onLiveVideoMoreClicked(
                                adapterCallbacks,
                                clickedView
                            )
                        }
                        .onVisibilityStateChanged { model, holder, visibilityState ->
                            onLiveVideoSelected(this@HomeController, model, holder, visibilityState)
                        }
                })
                .addTo(this)
        }
    }

    /**
     * Finds the index of the first ScheduleLevel whose value matches the formatted selected
     * workout level. That index picks both the highlighted tab and the week that addWeek shows.
     * For example, a match on the third constant gives 2, so arrListWeeklySchedule[2] is shown.
     */
    private fun addScheduleCarousel(homeViewState: HomeViewState) {

        // Stays -1 when no schedule level matches the selected workout level
        var selectedPosition = -1

        // Returning to the loop label leaves the whole run block, so iteration stops at the first
        // match. return@forEachIndexed would only skip to the next element.
        run loop@ {
            ScheduleLevel.values().forEachIndexed { index, scheduleLevel ->
                if (StringUtils.matches(scheduleLevel.value, homeViewState.selectedWorkoutLevel.format() ?: "")) {
                    selectedPosition = index
                    return@loop
                }
            }
        }
        ScheduleSectionHeaderModel().apply {
            id("ScheduleSection")
            sectionHeader("Weekly Schedule")
            selectedIndex(selectedPosition)
            // Without a schedule result, the header treats meditations as absent.
            hasMeditations(homeViewState.weeklyScheduledResult?.hasMeditation?:false)
            gravity(Gravity.CENTER_HORIZONTAL)
            listener { v ->
                onScheduleCLick(v, adapterCallbacks)
            }
        }.addTo(this)

        // The header stays visible while loading; only the week carousel is swapped for the
        // loader.
        if (homeViewState.workoutLevelLoading) {
            addLoader()
        } else {
            addWeek(homeViewState, selectedPosition)
        }

    }


    private fun addPrograms(videoPrograms: List<Programs>?) {
        if (!videoPrograms.isNullOrEmpty()) {
            SectionHeaderModel().apply {
                id("programs")
                title("Programs")
                // The programs list is shown whenever it has data, but its view-all action depends
                // on the PROGRAMS feature flag.
                isViewAllVisible(FeatureFlags.isEnabled(FeatureKeys.PROGRAMS))
                clickListener { model, holder, clickedView, position -> onProgramsHeaderClick(this@HomeController, model, holder, clickedView, position) }
            }.addTo(this)

            CarouselModel_().apply {
                id("programList")
                models(videoPrograms.map {
                    ProgramsModel().id(it.id)
                        .program(it)
                        .clickListener { model, holder, clickedView, position ->
                            onProgramClick(
                                this@HomeController,
                                it,
                                model,
                                holder,
                                clickedView,
                                position
                            )
                        }
                })
                padding(Carousel.Padding.resource(2131165409, 2131165431, 2131165409, 2131165431, 2131165431))
                // One and a half cards are visible, so the next program peeks in from the edge.
                numViewsToShowOnScreen(1.5f)
                addTo(this@HomeController)
            }

        }

    }

    companion object {

        /**
         * A tap on the view with id 2131362473 opens the download dialog with the video's download
         * state, and choosing an option passes the id as an Int to onDownloadOptionSelected.
         * Nothing happens if the dialog is null. A tap on any other view opens the video page
         * through the router.
         */
        fun onOfflineVideoClick(homeController: HomeController, video: Video, view: View) {
            if (view.id == 2131362473) {
                val videoId = video.id.toInt()
                val downloadState = video.downloadState
                val fragment = homeController.adapterCallbacks as HomeFragment
                fragment.downloadToGoDialog?.show(downloadState) {
                    fragment.onDownloadOptionSelected(videoId)
                }
            } else {
                val fragment = homeController.adapterCallbacks as HomeFragment
                fragment.router.openVideo(
                    NavHostFragment.findNavController(fragment),
                    video.id.toString()
                )
            }
        }

        /** Receives the visibility state passed to onVisibilityStateChanged. */
        fun onLiveVideoSelected(
            homeController: HomeController,
            model: HomeLiveVideoItemModel,
            holder: HomeLiveVideoHolder,
            visibilityState: Int
        ) {
            // Only the card that becomes focused updates the state, so partly visible neighbours
            // do not overwrite currentPosition.
            if (visibilityState == VisibilityState.FOCUSED_VISIBLE) {
                val video = model.video()
                val fragment = homeController.adapterCallbacks as HomeFragment
                val stateFlow = fragment.viewModel.mutableState
                // indexOf compares with equals against the list in the current state, and gives -1
                // if the model's video is no longer there.
                val index = stateFlow.value.liveVideoList.indexOf(video)
                // copy replaces only currentPosition and keeps every other field of the state as
                // it is.
                stateFlow.update { stateFlow.value.copy(currentPosition = index) }
            }
        }

        fun onCreatorClick(
            homeController: HomeController,
            it: Creator,
            model: CreatorModel,
            holder: CreatorHolder,
            view: View,
            position: Int
        ) {
            val fragment = homeController.adapterCallbacks as HomeFragment
            // Section creators open a section screen with the section name (empty if null) and a
            // filter value. All other creators open their id as a playlist.
            if (it.isSectionView) {
                fragment.router.navigateToSection(
                    NavHostFragment.findNavController(fragment),
                    it.id.toString(),
                    it.sectionName.orEmpty(),
                    it.getExactFilterValue()
                )
            } else {
                fragment.router.openPlaylist(
                    NavHostFragment.findNavController(fragment),
                    it.id.toString()
                )
            }
        }

        fun onProgramClick(
            homeController: HomeController,
            playProgram: Programs,
            model: ProgramsModel,
            holder: ProgramsHolder,
            view: View,
            position: Int
        ) {
            val fragment = homeController.adapterCallbacks as HomeFragment
            // == true treats a null isSectionView as false, which leads to the plain playlist
            // branch.
            if (playProgram.isSectionView == true) {
                fragment.router.openPlaylist(
                    NavHostFragment.findNavController(fragment),
                    playProgram.videoPlaylistId?:"",
                    playProgram.videoSectionName
                )
            } else {
                fragment.router.openPlaylist(
                    NavHostFragment.findNavController(fragment),
                    playProgram.videoPlaylistId?:""
                )
            }
        }

        fun onCategoryClick(
            homeController: HomeController,
            it: VideoCategory,
            model: CategoryItemModel,
            holder: CategoryItemHolder,
            view: View,
            position: Int
        ) {
            val fragment = homeController.adapterCallbacks as HomeFragment
            // In the section branch, a null section name makes the tap do nothing, and the name is
            // lowercased before navigating. In the other branch, a null playlist id makes the tap
            // do nothing.
            if (it.isSectionView == true) {
                it.videoSectionName?.let { it1 ->
                    fragment.router.navigateToSection(
                        NavHostFragment.findNavController(fragment),
                        it.videoPlaylistId?:"",
                        it1.lowercase(),
                        it.exactFilterValue
                    )
                }
            } else {
                it.videoPlaylistId?.let { it1 ->
                    fragment.router.openPlaylist(NavHostFragment.findNavController(fragment), it1)
                }
            }
        }

        /**
         * Needs the fragment's activity to implement BottomNavigationInterface; otherwise the cast
         * throws ClassCastException.
         */
        fun onCategoriesHeaderClick(
            homeController: HomeController,
            model: SectionHeaderModel,
            holder: SectionHeaderHolder,
            view: View,
            position: Int
        ) {
            // All the collections are browsed on the classes tab.
            ((homeController.adapterCallbacks as HomeFragment).requireActivity() as BottomNavigationInterface).openClasses()
        }

        fun onProgramsHeaderClick(
            homeController: HomeController,
            model: SectionHeaderModel,
            holder: SectionHeaderHolder,
            view: View,
            position: Int
        ) {
            // The router opens the programs screen through the fragment's NavController.
            val fragment = homeController.adapterCallbacks as HomeFragment
            fragment.router.openPrograms(NavHostFragment.findNavController(fragment))
        }
    }

    // The section listeners of the builders above.

    /** A level of the weekly schedule was checked: its label becomes the selected level. */
    private fun onScheduleCLick(checkedId: Int, adapterCallbacks: HomeTagged) {
        // checkedId is looked up in the fragment's view, and the text of the matching TextView
        // becomes the level. A missing view or text passes null.
        val fragment = adapterCallbacks as HomeFragment
        val level = fragment.view?.findViewById<android.widget.TextView>(checkedId)?.text?.toString()
        // Unlike the two video handlers below, this action is built on this controller and not on
        // the fragment's controller.
        HomeActionFunction(this, 1).invoke(level)
    }

    /** A class of the weekly schedule was tapped: its video page opens. */
    private fun handleWeeklyVideoClick(video: Video, adapterCallbacks: HomeTagged) {
        // The tapped video goes to the action built on the fragment's controller, with the same
        // second argument as onLiveVideoMoreClicked.
        HomeActionFunction((adapterCallbacks as HomeFragment).controller, 0).invoke(video)
    }

    /** A card of the live carousel was tapped: the class, or the slide's link, opens. */
    private fun onLiveVideoMoreClicked(adapterCallbacks: HomeTagged, video: Video) {
        HomeActionFunction((adapterCallbacks as HomeFragment).controller, 0).invoke(video)
    }
}
