/*
 * Turns a ProfileViewState into the Epoxy model list for the profile screen, rebuilding every row
 * from the state on each build. buildModels branches on the current tab. The achievements tab
 * shows statistics, a streak card and one card per achievement, or an empty page. Any other tab
 * shows up to four sections (playlists or favorites, watch history, recommended, downloads), each
 * a header plus a horizontal carousel that is left out when it has no data. Every click listener
 * calls a companion function that receives the controller, casts its callbacks to ProfileFragment,
 * and then opens a video, shows a bottom sheet or navigates, often passing a Playlist serialized
 * to JSON.
 */
package com.zenvevio.profile

import android.net.Uri
import android.view.View
import app.di.BottomSheetPlaylistFragment
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.CarouselModel_
import com.zenvevio.R
import com.zenvevio.data.Operation
import com.zenvevio.data.OwnerShip
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.data.ProfileAchievementsResult
import com.zenvevio.data.Streaks
import com.zenvevio.data.Video
import com.zenvevio.data.VideoWatched
import com.zenvevio.data.toPlaylist
import app.epoxy.models.ChipViewHolder
import app.epoxy.models.EmptyDataHolder
import app.epoxy.models.EmptyDataModel
import app.epoxy.models.PlaylistItemModel
import features.FeatureFlags
import features.FeatureKeys
import androidx.navigation.NavDeepLinkRequest
import app.ui.util.JsonSupport
import androidx.navigation.fragment.NavHostFragment
import app.profile.epoxy.AchievementTagModel
import app.profile.epoxy.AchievementsModel
import app.profile.epoxy.ConsistencyViewModel_ as ConsistencyViewModel
import app.profile.epoxy.ProfileTitleHolder
import app.profile.epoxy.ProfileTitleViewModel_ as ProfileTitleViewModel
import app.profile.epoxy.ProfileVideoItemHolder
import app.profile.epoxy.ProfileVideoItemsView_ as ProfileVideoItemModel
import app.profile.epoxy.StatsView_ as StatsViewModel
import app.profile.model.EmptyDataType
import app.profile.model.PlaylistType2
import app.profile.model.ProfileTab
import app.profile.ProfileFragmentActions
import app.profile.ProfileViewState
import app.profile.AchievementsFlag
import routing.BottomNavigationInterface
import app.router.DeepLinkRouter

/**
 * The controller keeps no state of its own beyond adapterCallbacks; every model is rebuilt from
 * the ProfileViewState passed to setData. Every click handler in the companion casts
 * adapterCallbacks to ProfileFragment, so the instance passed here must really be a
 * ProfileFragment or those handlers throw ClassCastException.
 */
class ProfileFragmentController(
    private val adapterCallbacks: ProfileFragmentActions,
) :
    TypedEpoxyController<ProfileViewState>() {
        /**
         * Adds one AchievementsModel per achievement in list order. A null result or a null
         * achievements list adds nothing, so the tab shows only the statistics and streak rows.
         */
        private fun setAchievements(profileAchievements : ProfileAchievementsResult?){
            profileAchievements?.achievements?.forEach { achievements ->
                val model = AchievementsModel()
                // The id comes from the achievement's hashCode, so two achievements with equal
                // content get the same model id.
                model.id("AchievementsProgram${achievements.hashCode()}")
                // A null title or subtitle is simply not assigned, and the model keeps whatever
                // default it was created with.
                achievements.title?.let { achievement ->
                    model.title = achievement
                }
                achievements.subTitle?.let { achievement ->
                    model.subTitle = achievement
                }
                // Each tag becomes a nested AchievementTagModel whose id is the tag's own hashCode
                // widened to Long. When tags is null, no nested models are set at all.
                achievements.tags?.let { tags ->
                    model.models = (tags.map { tag ->
                        AchievementTagModel().apply {
                            id(tag.hashCode().toLong())
                            achievementType = tag
                        }
                    })
                }
                add(model)
            }
        }

        /**
         * Always adds the streak row, even when streak is null; in that case both current and
         * longest are passed on as null.
         */
        private fun setConsistency(streak : Streaks?){
            val model = ConsistencyViewModel().apply {
                id("Consistency")
                // Builds a fresh Streaks from the two fields instead of passing the incoming
                // object, so a null input still gives the model a non-null value.
                val streaks = Streaks(
                    streak?.current,
                    streak?.longest
                )
                streak(streaks)
            }
            add(model)
        }
        /**
         * Always adds the statistics row. A null input gives a VideoWatched whose three counts are
         * all null.
         */
        private fun setStatistics(videoWatched: VideoWatched?){
            val model = StatsViewModel().apply {
                id("Statistics")
                val video = VideoWatched(
                    meditation = videoWatched?.meditation,
                    totalVideos = videoWatched?.totalVideos,
                    workout = videoWatched?.workout
                )
                video(video)
            }
            add(model)
        }

        /**
         * Chooses every resource of the empty page from a single boolean, so the achievements tab
         * gets the gated-achievement texts and image. Any other tab gets the library texts and
         * image.
         */
        private fun setEmptyPage(profileTab: ProfileTab) {
            // The tab is matched by its display name
            val isMyAchievementsTab = profileTab.displayName == "MY ACHIEVEMENTS"
            EmptyDataModel().apply {
                id("EmptyAchievements")
                title(if(isMyAchievementsTab) R.string.no_achievements else R.string.no_library_found)
                subtitle(if(isMyAchievementsTab) R.string.gated_achievements_description else R.string.ungated_playlist_description)
                image(if(isMyAchievementsTab) R.drawable.img_no_achievements else R.drawable.bg_no_data_libary)
                buttonText(if(isMyAchievementsTab) R.string.gated_achievement_button else R.string.free_resources)
                // emptyDataType is what handleEmptyPageClick later reads to decide between the
                // upsell screen and switching tabs, so it must agree with the texts chosen above.
                emptyDataType(if(isMyAchievementsTab) EmptyDataType.ACHIEVEMENTS else EmptyDataType.LIBRARY)
                onClickListener { model, view, itemView, index ->
                    onEmptyPageClick(this@ProfileFragmentController, model, view, itemView, index)
                }
            }.also(::add)
        }

        /**
         * Renders either custom playlists or favorites, never both. The PROFILE_PLAY_LIST flag
         * picks the branch, and an empty source in the chosen branch adds no rows.
         */
        private fun setPlaylist(playListFav: PlaylistResult?, customPlaylist: List<PlaylistResult>?) {
            val shouldDisplayPlaylist = FeatureFlags.isEnabled(FeatureKeys.PROFILE_PLAY_LIST)
            if (shouldDisplayPlaylist){
                // customPlaylist is smart-cast to non-null inside this block, which is why .size
                // and .map below need no null checks.
                if (!customPlaylist.isNullOrEmpty()) {
                    ProfileTitleViewModel().apply {
                        id("PlaylistView")
                        title(R.string.playlist)
                        // View All is shown only for more than two entries. With 3 playlists it is
                        // visible; with 2 it is hidden.
                        if((customPlaylist.size > 2)){
                            viewAllVisible(true)
                        }else viewAllVisible(false)
                        topMargin(R.dimen.epoxy_margin_huge)
                        onClick { model, view, itemView, index ->
                            onPlaylistHeaderClick(this@ProfileFragmentController, model, view, itemView, index)
                        }
                    }.also(::add)
                    CarouselModel_().apply {
                        id("PlaylistCarousel")
                        // Unlike the video carousels below, the playlist list is not truncated, so
                        // every playlist becomes a carousel item.
                        val playList = customPlaylist.map {
                            // Favorites report their server count, while other playlists count
                            // their thumbnails. A custom playlist with 4 thumbnails shows 4,
                            // whereas a favorite with totalResults 12 shows 12 even if it carries
                            // only 4 thumbnails.
                            val numOfClasses = if(it.playListType == PlaylistType2.FAVORITE) it.totalResults else it.thumbnails.size
                            PlaylistItemModel().apply {
                                // Ids come from the PlaylistResult hashCode, so two playlists with
                                // identical data would share an id.
                                id(it.hashCode().toLong())
                                playlistResult(it)
                                numberOfClasses(numOfClasses)
                                images(it.thumbnails)
                                onMoreOptionClickListener { model, view, itemView, index ->
                                    onPlaylistModelOptionClick(this@ProfileFragmentController, model, view, itemView, index)
                                }
                                // The click passes the computed class count along, so the playlist
                                // screen receives the same number the card displayed.
                                onClickListener { model, view, itemView, index ->
                                    onPlaylistModelClick(
                                        this@ProfileFragmentController,
                                        it, numOfClasses, model, view, itemView, index
                                    )
                                }
                            }
                        }
                        models(playList)
                        // Scroll back to the first playlist whenever the carousel is bound
                        onBind { model, carousel, index -> resetCarouselScroll(model, carousel, index) }
                        // Carousel padding is 16dp on left, top and right, 0dp at the bottom, and
                        // 16dp between items.
                        padding(Carousel.Padding.dp(16, 16, 16, 0, 16))
                        // VISIBLE_ITEM (1.1) sizes each item so that one card fills the width and
                        // part of the next one shows.
                        numViewsToShowOnScreen(VISIBLE_ITEM)
                    }.also(::add)
                }
            }else{
                // The feature is off here, so only the favorites playlist is used. Null favorites
                // or an empty video list add nothing.
                if (!playListFav?.videos.isNullOrEmpty()) {
                    ProfileTitleViewModel().apply {
                        id("FavoriteView")
                        title(R.string.favorites)
                        // The View All decision uses the full video count before truncation. For
                        // example, 8 favorites show View All, but only 5 cards appear in the
                        // carousel.
                        if((playListFav?.videos?.size ?: 0) > 2){
                            viewAllVisible(true)
                        }else viewAllVisible(false)
                        topMargin(R.dimen.epoxy_margin_huge)
                        onClick { model, view, itemView, index ->
                            onFavoritesHeaderClick(this@ProfileFragmentController, model, view, itemView, index)
                        }
                    }.also(::add)
                    CarouselModel_().apply {
                        id("FavCarousel")
                        // Caps the carousel at MAX_PLAYLIST_VIDEOS. If the list is shorter, take
                        // returns all of it, and a null list becomes empty.
                        val favVideos = playListFav?.videos?.take(MAX_PLAYLIST_VIDEOS) ?: emptyList()
                        val downloadedVideosList =
                            favVideos.map {
                                ProfileVideoItemModel().apply {
                                    // Video items use the video's own id, so the same video in two
                                    // different carousels gets the same id in each carousel's
                                    // nested list.
                                    id(it.id)
                                    video(it)
                                    onClick { model, itemHolder, view, index ->
                                        onPlaylistVideoClick(this@ProfileFragmentController, it, model, itemHolder, view, index)
                                    }
                                }
                            }
                        models(downloadedVideosList)
                        padding(Carousel.Padding.dp(16, 16, 16, 0, 16))
                        numViewsToShowOnScreen(VISIBLE_ITEM)
                    }.also(::add)
                }
            }
        }

        /**
         * Watch history is shown in full with no MAX_PLAYLIST_VIDEOS cap, and it is omitted
         * entirely when it is null or empty.
         */
        private fun setWatchHistory(watchHistoryList: List<Video>?) {
            if (!watchHistoryList.isNullOrEmpty()) {
                ProfileTitleViewModel().apply {
                    id("WatchHistoryHeaderView")
                    title(R.string.watch_history)
                    if(watchHistoryList.size > 2){
                        viewAllVisible(true)
                    }else viewAllVisible(false)
                    topMargin(R.dimen.epoxy_margin_huge)
                    onClick { model, view, itemView, index ->
                        onWatchHistoryHeaderClick(this@ProfileFragmentController, model, view, itemView, index)
                    }
                }.also(::add)
                CarouselModel_().apply {
                    id("WatchHistoryCarousel")
                    // The whole watch history list is mapped, so a long history produces an
                    // equally long carousel.
                    val watchHistroyVideos =
                        watchHistoryList.map {
                            ProfileVideoItemModel().apply {
                                id(it.id)
                                video(it)
                                onClick { model, itemHolder, view, index ->
                                    onWatchHistoryVideoClick(this@ProfileFragmentController, it, model, itemHolder, view, index)
                                }
                            }
                        }
                    models(watchHistroyVideos)
                    padding(Carousel.Padding.dp(16, 16, 16, 0, 16))
                    numViewsToShowOnScreen(VISIBLE_ITEM)
                }.also(::add)
            }
        }

        /**
         * Same header-plus-carousel layout as favorites. It is skipped when the recommended
         * playlist or its videos are null or empty.
         */
        private fun setRecommended(playListRecommended: PlaylistResult?) {
            if (!playListRecommended?.videos.isNullOrEmpty()) {
                ProfileTitleViewModel().apply {
                    id("RecommendedHeaderView")
                    title(R.string.recommended)
                    topMargin(R.dimen.epoxy_margin_huge)
                    // The count is taken from the untruncated list, so View All can appear even
                    // though the carousel stops at five videos.
                    if((playListRecommended?.videos?.size ?: 0) > 2){
                        viewAllVisible(true)
                    }else viewAllVisible(false)
                    onClick { model, view, itemView, index ->
                        onRecommendedHeaderClick(this@ProfileFragmentController, model, view, itemView, index)
                    }
                }.also(::add)
                CarouselModel_().apply {
                    id("RecommendedCarousel")
                    // At most five recommended videos are turned into carousel items.
                    val videos = playListRecommended?.videos?.take(MAX_PLAYLIST_VIDEOS) ?: emptyList()
                    val recommendedList =
                        videos.map {
                            ProfileVideoItemModel().apply {
                                id(it.id)
                                video(it)
                                onClick { model, itemHolder, view, index ->
                                    onRecommendedVideoClick(this@ProfileFragmentController, it, model, itemHolder, view, index)
                                }
                            }
                        }
                    models(recommendedList)
                    padding(Carousel.Padding.dp(16, 16, 16, 0, 16))
                    numViewsToShowOnScreen(VISIBLE_ITEM)
                }.also(::add)
            }
        }

        /**
         * The downloads section follows the same rules: it is omitted when empty, View All appears
         * above two videos, and the carousel is capped at five.
         */
        private fun setDownloaded(playListDownload: PlaylistResult?) {
            if (!playListDownload?.videos.isNullOrEmpty()) {
                ProfileTitleViewModel().apply {
                    id("DownloadsHeaderView")
                    title(R.string.downloads)
                    topMargin(R.dimen.epoxy_margin_huge)
                    if((playListDownload?.videos?.size ?: 0) > 2){
                        viewAllVisible(true)
                    }else viewAllVisible(false)
                    onClick { model, view, itemView, index ->
                        onDownloadedHeaderClick(this@ProfileFragmentController, model, view, itemView, index)
                    }
                }.also(::add)
                CarouselModel_().apply {
                    id("DownloadsCarousel")
                    // Only the first MAX_PLAYLIST_VIDEOS downloaded videos are rendered; the
                    // header click opens the full list.
                    val videos = playListDownload?.videos?.take(MAX_PLAYLIST_VIDEOS) ?: emptyList()
                    val downloadedVideosList =
                        videos.map {
                            ProfileVideoItemModel().apply {
                                id(it.id)
                                video(it)
                                onClick { model, itemHolder, view, index ->
                                    onDownloadedVideoClick(this@ProfileFragmentController, it, model, itemHolder, view, index)
                                }
                            }
                        }
                    models(downloadedVideosList)
                    padding(Carousel.Padding.dp(16, 16, 16, 0, 16))
                    numViewsToShowOnScreen(VISIBLE_ITEM)
                }.also(::add)
            }
        }


        /**
         * The order of the calls below is the on-screen order. On the achievements tab that is
         * statistics, then consistency, then achievement cards. Elsewhere it is playlists, watch
         * history, recommended, then downloads.
         */
        override fun buildModels(profile: ProfileViewState) {
            val tab = profile.currentTab
            if (tab == ProfileTab.MY_ACHIEVEMENTS){
                // Only AVAILABLE renders content and only NOT_AVAILABLE renders the empty page.
                // Any other flag value adds no models at all, so the tab stays blank.
                when(profile.hasAchievements){
                    AchievementsFlag.AVAILABLE -> {
                        val achievements = profile.profileAchievementsResult
                        setStatistics(achievements?.videoWatched)
                        setConsistency(achievements?.streaks)
                        setAchievements(achievements)
                    }
                    AchievementsFlag.NOT_AVAILABLE -> setEmptyPage(tab)
                    else -> {}
                }
            }else {
                // Each of these sections hides itself when its data is missing, so this tab can
                // render anywhere from zero to eight models.
                setPlaylist(profile.playListFav, profile.customPlaylistList)
                setWatchHistory(profile.watchHistoryList)
                setRecommended(profile.playListRecommended)
                setDownloaded(profile.playListDownload)
            }
        }
    companion object {
        /**
         * Caps the favorites, recommended and downloads carousels; the header's View All leads to
         * the complete list.
         */
        private const val MAX_PLAYLIST_VIDEOS = 5
        /**
         * Passed to numViewsToShowOnScreen; the fractional part leaves a peek of the next card as
         * a scroll hint.
         */
        val VISIBLE_ITEM = 1.1f

        /**
         * The Epoxy listener signature delivers model, holder, view and position, but only the
         * video is used. It opens that video through the fragment.
         */
        fun onDownloadedVideoClick(
            controller: ProfileFragmentController,
            video: Video,
            model: ProfileVideoItemModel,
            itemHolder: ProfileVideoItemHolder,
            view: View,
            index: Int,
        ) {
            handleDownloadedVideoClick(controller, video)
        }

        fun onRecommendedVideoClick(
            controller: ProfileFragmentController,
            video: Video,
            model: ProfileVideoItemModel,
            itemHolder: ProfileVideoItemHolder,
            view: View,
            index: Int,
        ) {
            handleRecommendedVideoClick(controller, video)
        }

        fun onWatchHistoryVideoClick(
            controller: ProfileFragmentController,
            video: Video,
            model: ProfileVideoItemModel,
            itemHolder: ProfileVideoItemHolder,
            view: View,
            index: Int,
        ) {
            handleWatchHistoryVideoClick(controller, video)
        }

        fun onPlaylistVideoClick(
            controller: ProfileFragmentController,
            video: Video,
            model: ProfileVideoItemModel,
            itemHolder: ProfileVideoItemHolder,
            view: View,
            index: Int,
        ) {
            handlePlaylistVideoClick(controller, video)
        }

        /**
         * The four video handlers are identical: each one opens the tapped video through
         * ProfileFragment.openVideo, whatever section it came from.
         */
        private fun handleDownloadedVideoClick(controller: ProfileFragmentController, video: Video) {
            (controller.adapterCallbacks as ProfileFragment).openVideo(video)
        }

        private fun handleRecommendedVideoClick(
            controller: ProfileFragmentController,
            video: Video,
        ) {
            (controller.adapterCallbacks as ProfileFragment).openVideo(video)
        }

        private fun handleWatchHistoryVideoClick(
            controller: ProfileFragmentController,
            video: Video,
        ) {
            (controller.adapterCallbacks as ProfileFragment).openVideo(video)
        }

        private fun handlePlaylistVideoClick(
            controller: ProfileFragmentController,
            video: Video,
        ) {
            (controller.adapterCallbacks as ProfileFragment).openVideo(video)
        }

        /**
         * The branch uses the type of the bound model's PlaylistResult, not the result captured at
         * build time. Favorite and regular playlists open the playlist screen, CREATE starts
         * playlist creation, and any other type is ignored.
         */
        fun onPlaylistModelClick(
            controller: ProfileFragmentController,
            result: PlaylistResult,
            totalResult : Int?,
            model: PlaylistItemModel,
            itemHolder: ChipViewHolder,
            view: View,
            index: Int,
        ) {
            when (model.playlistResult().playListType) {
                PlaylistType2.FAVORITE, PlaylistType2.PLAY_LIST -> {
                    handlePlaylistModelClick(controller, result,totalResult, model)
                }
                PlaylistType2.CREATE -> {
                    (controller.adapterCallbacks as ProfileFragment).startPlaylistOperation(Operation.CREATE)
                }
                else -> {}
            }
        }

        fun onDownloadedHeaderClick(
            controller: ProfileFragmentController,
            model: ProfileTitleViewModel,
            view: ProfileTitleHolder,
            itemView: View,
            index: Int,
        ) {
            handleDownloadedHeaderClick(controller)
        }

        /**
         * Receives the EmptyDataModel that was clicked, so the handler can read the emptyDataType
         * set in setEmptyPage.
         */
        fun onEmptyPageClick(
            controller: ProfileFragmentController,
            listener: EmptyDataModel,
            view: EmptyDataHolder,
            itemView: View,
            index: Int,
        ){
            handleEmptyPageClick(controller,listener)
        }

        /**
         * Fired by the playlist card's more-options control rather than by the card itself.
         */
        fun onPlaylistModelOptionClick(
            controller: ProfileFragmentController,
            result: PlaylistItemModel,
            view: ChipViewHolder,
            itemView: View,
            index: Int,
        ) {
            handlePlaylistModelOptionClick(controller, result)
        }

        fun onFavoritesHeaderClick(
            controller: ProfileFragmentController,
            model: ProfileTitleViewModel,
            view: ProfileTitleHolder,
            itemView: View,
            index: Int,
        ) {
            handleFavoritesHeaderClick(controller)
        }

        fun onPlaylistHeaderClick(
            controller: ProfileFragmentController,
            model: ProfileTitleViewModel,
            view: ProfileTitleHolder,
            itemView: View,
            index: Int,
        ){
            handlePlaylistHeaderClick(controller)
        }

        fun onRecommendedHeaderClick(
            controller: ProfileFragmentController,
            model: ProfileTitleViewModel,
            view: ProfileTitleHolder,
            itemView: View,
            index: Int,
        ) {
            handleRecommendedHeaderClick(controller)
        }

        fun onWatchHistoryHeaderClick(
            controller: ProfileFragmentController,
            model: ProfileTitleViewModel,
            view: ProfileTitleHolder,
            itemView: View,
            index: Int,
        ) {
            handleWatchHistoryHeaderClick(controller)
        }

        /**
         * Opens the downloads playlist screen by passing a Playlist with a localized title and the
         * DOWNLOADS type, serialized to JSON.
         */
        private fun handleDownloadedHeaderClick(controller: ProfileFragmentController) {
                val fragment = controller.adapterCallbacks as ProfileFragment
                val playlist = Playlist(
                    title = fragment.context?.resources?.getString(R.string.downloads),
                    type = PlaylistType.DOWNLOADS
                )
                // prepareForNavigation is called before the NavController is looked up, in the
                // same order as every other navigating handler here.
                fragment.prepareForNavigation()
                val navController = NavHostFragment.findNavController(fragment)
                // Any exception during serialization is swallowed, and the navigation below still
                // happens with the fallback string.
                val playlistJson = try {
                    JsonSupport.adapter(Playlist::class.java).toJson(playlist)
                } catch (e: Exception) {
                    null
                }
                DeepLinkRouter.navigateToPlaylist(navController, playlistJson ?: "")
        }

        /**
         * The achievements empty page opens the upsell screen. Any other empty page switches the
         * host activity to its default tab, and that activity must implement
         * BottomNavigationInterface or the cast throws.
         */
        private fun handleEmptyPageClick(controller: ProfileFragmentController, empty: EmptyDataModel) {
            val type = empty.emptyDataType
            val fragment = controller.adapterCallbacks as ProfileFragment
            if (type == EmptyDataType.ACHIEVEMENTS){
                // Achievements are gated: send the user to the upsell screen
                fragment.prepareForNavigation()
                val navController = NavHostFragment.findNavController(fragment)
                // The reason sent to the upsell screen depends on subscription state: subscribed
                // users get GATED_CONTENT, and others get SUBSCRIPTION_EXPIRED.
                val reason = if(fragment.subscriptionManager().isSubscribed())
                    "GATED_CONTENT" else "SUBSCRIPTION_EXPIRED"
                DeepLinkRouter.navigateToUpsell(navController, reason)
            }else{
                (fragment.activity as BottomNavigationInterface).selectDefaultTab()
            }
        }

        /**
         * Opens the options bottom sheet for one playlist. The sheet's actions are routed back to
         * the fragment along with the PlaylistResult they apply to.
         */
        private fun handlePlaylistModelOptionClick(
            controller: ProfileFragmentController,
            model: PlaylistItemModel,
        ) {
            val res = model.playlistResult()
            val fragment = controller.adapterCallbacks as ProfileFragment
            // selectedPlaylist is stored on the fragment before the sheet is shown, so fragment
            // code running while the sheet is open can read which playlist it is for.
            fragment.selectedPlaylist = res
            // The boolean tells the sheet whether the user owns the playlist. The callback
            // captures res, so each action applies to the playlist that was tapped.
            fragment.bottomSheet = BottomSheetPlaylistFragment(res.ownerShip == OwnerShip.OWNED) { action ->
                fragment.handleBottomSheetAction(action, res)
            }
            // A style of 0 is DialogFragment's normal style, with BottomSheetDialogTheme applied
            // as the theme.
            fragment.bottomSheet.setStyle(0, R.style.BottomSheetDialogTheme)
            // The sheet is shown in the fragment's child manager under the tag "BottomSheet",
            // which ties its lifetime to ProfileFragment.
            fragment.bottomSheet.show(fragment.childFragmentManager, "BottomSheet")
        }

        /**
         * Mirrors the downloads header, but with the favorites title and the FAVOURITES type.
         */
        private fun handleFavoritesHeaderClick(controller: ProfileFragmentController) {
            val fragment = controller.adapterCallbacks as ProfileFragment
            val playlist = Playlist(
                title = fragment.context?.resources?.getString(R.string.favorites),
                type = PlaylistType.FAVOURITES
            )
            fragment.prepareForNavigation()
            val navController = NavHostFragment.findNavController(fragment)
            val playlistJson = try {
                JsonSupport.adapter(Playlist::class.java).toJson(playlist)
            } catch (e: Exception) {
                null
            }
            DeepLinkRouter.navigateToPlaylist(navController, playlistJson ?: "")
        }

        /**
         * Starts from the model's bound PlaylistResult and overrides two fields. Favorites get the
         * literal title "Favorites", and totalResults becomes the count the card showed. For
         * example, a custom playlist with 4 thumbnails arrives with totalResults 4.
         */
        private fun handlePlaylistModelClick(
            controller: ProfileFragmentController,
            result: PlaylistResult,
            totalResult : Int?,
            model: PlaylistItemModel,
        ) {
            val playList = model.playlistResult().copy(
                title = if(result.playListType == PlaylistType2.FAVORITE) "Favorites" else result.title,
                totalResults = totalResult
            )
            val fragment = controller.adapterCallbacks as ProfileFragment
            fragment.prepareForNavigation()
            val navController = NavHostFragment.findNavController(fragment)
            // The copied PlaylistResult is converted to a Playlist before serialization, because
            // the route receives Playlist JSON like the header handlers.
            val playlist = playList.toPlaylist()
            val playlistJson = try {
                JsonSupport.adapter(Playlist::class.java).toJson(playlist)
            } catch (e: Exception) {
                null
            }
            DeepLinkRouter.navigateToPlaylist(navController, playlistJson ?: "")
        }

        /**
         * The playlist header opens the list of all playlists and passes no Playlist JSON.
         */
        private fun handlePlaylistHeaderClick(controller: ProfileFragmentController) {
            val fragment = controller.adapterCallbacks as ProfileFragment
            fragment.prepareForNavigation()
            DeepLinkRouter.navigateToPlaylists(NavHostFragment.findNavController(fragment))
        }

        /**
         * Same pattern as the favorites header, using the recommended title and the RECOMMENDED
         * type.
         */
        private fun handleRecommendedHeaderClick(controller: ProfileFragmentController) {
            val fragment = controller.adapterCallbacks as ProfileFragment
            val playlist = Playlist(
                title = fragment.context?.resources?.getString(R.string.recommended),
                type = PlaylistType.RECOMMENDED
            )
            fragment.prepareForNavigation()
            val navController = NavHostFragment.findNavController(fragment)
            val playlistJson = try {
                JsonSupport.adapter(Playlist::class.java).toJson(playlist)
            } catch (e: Exception) {
                null
            }
            DeepLinkRouter.navigateToPlaylist(navController, playlistJson ?: "")
        }

        /**
         * Watch history is opened by a deep-link URI read from a string resource and not through
         * DeepLinkRouter. The request carries no action and no MIME type.
         */
        private fun handleWatchHistoryHeaderClick(controller: ProfileFragmentController) {
            val fragment = controller.adapterCallbacks as ProfileFragment
            fragment.prepareForNavigation()
            val navController = NavHostFragment.findNavController(fragment)
            // The route is read from the NavController's context, not from the fragment, so it
            // does not depend on the fragment's context being non-null.
            val watchHistory = navController.context.getString(R.string.route_watch_history)
            navController.navigate(NavDeepLinkRequest(Uri.parse(watchHistory), null, null))
        }

        /**
         * Bound as the playlist carousel's onBind listener, so the reset runs each time that
         * carousel is bound.
         */
        fun resetCarouselScroll(
            model: CarouselModel_,
            view: Carousel,
            index: Int,
        ) {
            handleCarouselReset(view)
        }

        /**
         * Carousel is a RecyclerView, so scrollToPosition(0) jumps to the first item without
         * animating.
         */
        private fun handleCarouselReset(view: Carousel) = (view.scrollToPosition(0))
    }
}
