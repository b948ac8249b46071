/*
 * Turns a ProfileViewState into the rows of an Epoxy profile screen: a header image, an optional
 * watch-history title with a carousel of up to three videos, and one row per profile entry.
 * buildModels runs its three builders in a fixed order, and the order of addTo calls is the order
 * on screen. Rows get listener objects built with this controller and a number, or with the
 * controller, a number and the entry they belong to. The companion holds the static handlers, and
 * each forwards to the ProfilePageOldActions given to the constructor, using at most the model or
 * the captured entry.
 */
package com.zenvevio.profile

import android.view.View
import app.dispatch.DispatchAdapter
import app.profile.ProfilePageOldActions
import app.profile.ProfilePageOldClickListener
import app.profile.ProfileViewState
import app.profile.epoxy.BottomViewHolder
import profileviews.BottomViewModel_
import app.profile.epoxy.HeaderImageViewHolder
import profileviews.HeaderImageViewModel_
import app.profile.epoxy.ProfileItemHolder
import profileviews.ProfileItemModel_
import app.profile.epoxy.ProfileTitleHolder
import profileviews.ProfileTitleViewModel_
import app.profile.epoxy.ProfileVideoItemHolder
import profileviews.ProfileVideoItemModel_
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.ProfileTitle
import com.zenvevio.data.TitleType
import com.zenvevio.data.Video

/**
 * Keeps the actions object as a private property that the companion handlers reach through the
 * controller instance they receive, so the handlers hold no reference of their own.
 */
class ProfilePageOldController(private val adapterCallbacks: ProfilePageOldActions) :
    TypedEpoxyController<ProfileViewState>() {

    /**
     * Epoxy calls this after setData with the current state, and every build recreates all models.
     * Epoxy matches models across rebuilds by id, so the fixed string ids below keep the header
     * and watch-history rows matched between updates.
     */
    override fun buildModels(profile: ProfileViewState) {
        setHeader(profile)
        setWatchHistory(profile.watchHistoryList)
        setProfileData(profile.profileItemList)
    }

    private fun setHeader(profile: ProfileViewState?) {
        // A null state adds no header row and leaves the rest of the build unaffected.
        profile ?: return

        // The header carries two listeners built with different numbers, one for the whole view
        // and one for its image.
        HeaderImageViewModel_()
            .id("HeaderImageView")
            .profile(profile)
            .onClickListener(ProfilePageOldClickListener(
                this, 3
            ))
            .onImageClickListener(ProfilePageOldClickListener(
                this, 4
            ))
            .addTo(this)
    }

    private fun setProfileData(rawItemList: List<ProfileTitle>) {
        // Each entry becomes exactly one model, in list order. Header entries are split by type,
        // Item entries become profile rows, and an empty list adds nothing.
        rawItemList.forEach { item ->
            when (item) {
                is ProfileTitle.Header -> {
                    when (item.type) {
                        TitleType.LOGOUT -> {
                            // The id is fixed rather than taken from the entry, so two LOGOUT
                            // headers in one list would give two models with the same id.
                            BottomViewModel_()
                                .id("LogoutView")
                                .titleRes(item.title)
                                .withClickListener(ProfilePageOldClickListener(this, 0))
                                .addTo(this)
                        }
                        TitleType.BROWSER -> {
                            // Unlike the logout row, this listener is given the header entry
                            // itself, which matches the ProfileTitle parameter of
                            // onProfileHeaderClick.
                            BottomViewModel_()
                                .id("DeletionView")
                                .titleRes(item.title)
                                .withClickListener(DispatchAdapter(this, 23, item))
                                .addTo(this)
                        }
                        else -> {
                            // Every other header type becomes a plain section title keyed by the
                            // entry's own id, with its view-all link hidden.
                            ProfileTitleViewModel_()
                                .id(item.id)
                                .setTitle(item.title)
                                .apply {
                                    // Headers with hasTopMargin get top_margin_30, while item rows
                                    // below use top_margin_20.
                                    if (item.hasTopMargin) {
                                        setTopMargin(R.dimen.top_margin_30)
                                    }
                                }
                                .setViewAllVisible(false)
                                .addTo(this)
                        }
                    }
                }
                is ProfileTitle.Item -> {
                    ProfileItemModel_()
                        .id(item.id)
                        .apply {
                            if (item.hasTopMargin) {
                                topMargin(R.dimen.top_margin_20)
                            }
                        }
                        .item(item)
                        .onClickListener(ProfilePageOldClickListener(this, 1))
                        .addTo(this)
                }
            }
        }
    }

    private fun setWatchHistory(item: List<Video>?) {
        // Null or empty history adds neither the title nor the carousel, so the whole section
        // disappears. For example, an empty list returns here with no models added.
        if (item.isNullOrEmpty()) return
        // Unlike the section titles in setProfileData, this title shows the view-all link and
        // takes a click listener.
        ProfileTitleViewModel_()
            .id("WatchHistoryHeaderView")
            .setTitle(R.string.watch_history)
            .setViewAllVisible(true)
            .setOnClickListener(ProfilePageOldClickListener(this, 2))
            .addTo(this)

        CarouselModel_().apply {
            id("WatchHistoryCarousel")
            // Only the first three videos become cards, so five videos give three cards and two
            // give two. Each card's listener is given its video, which matches the Video parameter
            // of onWatchHistoryVideoClick.
            models(item.take(3)
                .map { video ->
                    ProfileVideoItemModel_()
                        .id(video.id)
                        .video(video)
                        .setOnClickListener(
                            DispatchAdapter(
                                this@ProfilePageOldController,
                                24,
                                video
                            )
                        )
                })
            // At 1.1 views per screen, each card is sized so one fills the width and about a tenth
            // of the next shows beside it.
            numViewsToShowOnScreen(1.1f)
            // Tells the carousel's RecyclerView that its size does not change with its contents.
            hasFixedSize(true)
        }.addTo(this)
    }

    // Click handlers invoked by the listener classes created in the build methods.
    companion object {
        /**
         * These are public entry points, made static for Java callers. Each passes its arguments
         * unchanged to the matching private handler.
         */
        @JvmStatic
        fun onHeaderPrimaryClick(controller: ProfilePageOldController, model: HeaderImageViewModel_, itemHolder: HeaderImageViewHolder, listener: View, i: Int) = setHeaderPrimaryClick(controller, model, itemHolder, listener, i)
        @JvmStatic
        fun onHeaderSecondaryClick(controller: ProfilePageOldController, model: HeaderImageViewModel_, itemHolder: HeaderImageViewHolder, listener: View, i: Int) = setHeaderSecondaryClick(controller, model, itemHolder, listener, i)
        @JvmStatic
        fun onLogoutClick(controller: ProfilePageOldController, model: BottomViewModel_, itemHolder: BottomViewHolder, listener: View, i: Int) = setLogoutClick(controller, model, itemHolder, listener, i)
        @JvmStatic
        fun onProfileHeaderClick(controller: ProfilePageOldController, itemGetter: ProfileTitle, model: BottomViewModel_, itemHolder: BottomViewHolder, listener: View, i: Int) = setDeletionClick(controller, itemGetter, model, itemHolder, listener, i)
        @JvmStatic
        fun onProfileItemClick(controller: ProfilePageOldController, model: ProfileItemModel_, itemHolder: ProfileItemHolder, listener: View, i: Int) = setProfileItemClick(controller, model, itemHolder, listener, i)
        @JvmStatic
        fun onWatchHistoryHeaderClick(controller: ProfilePageOldController, model: ProfileTitleViewModel_, itemHolder: ProfileTitleHolder, listener: View, i: Int) = setWatchHistoryHeaderClick(controller, model, itemHolder, listener, i)
        @JvmStatic
        fun onWatchHistoryVideoClick(controller: ProfilePageOldController, itemGetter: Video, model: ProfileVideoItemModel_, itemHolder: ProfileVideoItemHolder, listener: View, i: Int) = setWatchHistoryVideoClick(controller, itemGetter, model, itemHolder, listener, i)

        private fun setHeaderPrimaryClick(
            adapterCallbacks: ProfilePageOldController,
            model: HeaderImageViewModel_,
            itemHolder: HeaderImageViewHolder,
            listener: View,
            i: Int
        ) {
            // The controller parameter is named adapterCallbacks, so
            // adapterCallbacks.adapterCallbacks reads the controller's private actions object. No
            // other argument is used.
            adapterCallbacks.adapterCallbacks.onProfileActivity()
        }

        private fun setHeaderSecondaryClick(
            adapterCallbacks: ProfilePageOldController,
            model: HeaderImageViewModel_,
            itemHolder: HeaderImageViewHolder,
            listener: View,
            i: Int
        ) {
            adapterCallbacks.adapterCallbacks.onExploreWorkouts()
        }

        private fun setLogoutClick(
            adapterCallbacks: ProfilePageOldController,
            model: BottomViewModel_,
            itemHolder: BottomViewHolder,
            listener: View,
            i: Int
        ) {
            adapterCallbacks.adapterCallbacks.onLogOut()
        }

        private fun setDeletionClick(
            adapterCallbacks: ProfilePageOldController,
            itemGetter: ProfileTitle,
            model: BottomViewModel_,
            itemHolder: BottomViewHolder,
            listener: View,
            i: Int
        ) {
            // Reports the header entry the listener was built with, not anything read from the
            // model.
            adapterCallbacks.adapterCallbacks.onClick(item = itemGetter)
        }

        private fun setProfileItemClick(
            adapterCallbacks: ProfilePageOldController,
            model: ProfileItemModel_,
            itemHolder: ProfileItemHolder,
            listener: View,
            i: Int
        ) {
            // Reads the item bound to the clicked model during the build, so the click reports the
            // entry that row was rendered from.
            adapterCallbacks.adapterCallbacks.onClick(item = model.item())
        }

        private fun setWatchHistoryHeaderClick(
            adapterCallbacks: ProfilePageOldController,
            model: ProfileTitleViewModel_,
            itemHolder: ProfileTitleHolder,
            listener: View,
            i: Int
        ) {
            adapterCallbacks.adapterCallbacks.onWatchHistoryViewAllClick()
        }

        private fun setWatchHistoryVideoClick(
            adapterCallbacks: ProfilePageOldController,
            itemGetter: Video,
            model: ProfileVideoItemModel_,
            itemHolder: ProfileVideoItemHolder,
            listener: View,
            i: Int
        ) {
            // Forwards the video captured for this card when the carousel was built.
            adapterCallbacks.adapterCallbacks.onWatchHistoryVideoClick(itemGetter)
        }
    }
}
