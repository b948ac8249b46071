/*
 * Turns a SearchResult2 snapshot into an Epoxy list: one grouped section holding a title row and a
 * row per video, a bottom spacer, and, while loading without a SearchError, a loader row. When the
 * loader row becomes visible it asks the search view model for the next page. A tap on a video row
 * navigates through the fragment's router. Both paths cast the listener passed in to
 * SearchFragment, so this controller works only when it is built with that fragment.
 */
package com.zenvevio.search.viewmodel

import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.VisibilityState
import com.zenvevio.data.Video
import com.zenvevio.search.R
import com.zenvevio.search.view.SearchFragment
import app.epoxy.models.LoadingViewModel
import app.epoxy.models.SpacerView_ as SpacerView
import app.epoxy.models.TitleViewModel
import app.epoxy.models.VideoItemViewModel
import app.search.model.SearchError
import app.search.model.SearchPage
import app.search.model.SearchResult2
import app.search.state.SearchStateListener

class SearchController(private val adapterCallbacks: SearchStateListener) :
    TypedEpoxyController<SearchResult2>() {

    /**
     * Holds the last non-null snapshot given to buildModels; a null snapshot leaves the previous
     * value in place.
     */
    var searchViewState: SearchResult2? = null

    override fun buildModels(data: SearchResult2?) {
        // A null snapshot adds no models and leaves searchViewState unchanged.
        data ?: return
        searchViewState = data
        addSearchResults(data)

        // Example: with loading true and error a SearchError, no loader is added, so scrolling to
        // the end requests no further page.
        if (data.loading) {
            // Only show the loading view when not in an error state
            if (data.error !is SearchError) {
                addLoadingView(data)
            }
        }
    }


    /**
     * The lambda reads page from the snapshot captured at build time, not from newer state. The
     * NEXT_PAGE check skips the request when that snapshot already has the next page loading.
     */
    private fun addLoadingView(state: SearchResult2) {
        add(
            LoadingViewModel()
                .id("LoaderView")
                .onVisibilityStateChanged { _, _, visibilityState ->
                    // Request the next page once the loader becomes visible
                    if (state.page != SearchPage.NEXT_PAGE && visibilityState == VisibilityState.VISIBLE) {
                        (adapterCallbacks as SearchFragment).searchViewModel.nextPage()
                    }
                }
        )
    }

    /**
     * Each video's id becomes its model id, so ids must be unique across the list. The fixed
     * string ids keep the group and header stable between rebuilds.
     */
    private fun addSearchResults(data: SearchResult2) {
        add(
            GroupModel_()
                .id("ExploreSearchSection")
                .layout(R.layout.carousel_explore_search)
                .apply {
                    add(
                        TitleViewModel()
                            .id("ExploreSearchResultsHeader")
                            .titleText(data.title)
                            .titleIsAllCaps(true)
                            .run {
                                // These are dimension resource ids, not pixel values: sides and
                                // top use keyline_6 and the bottom uses keyline_3.
                                val topMargin = R.dimen.keyline_6
                                val paddingSide = R.dimen.keyline_6
                                val paddingBottom = R.dimen.keyline_3
                                titleEndMargin(paddingSide)
                                titleStartMargin(paddingSide)
                                titleTopMargin(topMargin)
                                titleBottomMargin(paddingBottom)

                                titleStyle(R.style.SearchSectionTitle)

                                // Background and text colours are given as theme attribute ids, so
                                // they resolve against the current theme.
                                titleBackgroundColor(android.R.attr.colorBackground)
                                titleColor(R.attr.colorOnBackground)
                            }
                    )

                    // Rows keep the order of data.videos; an empty list leaves a group that holds
                    // only the title.
                    data.videos.forEach { video ->
                        add(
                            VideoItemViewModel()
                                .id(video.id)
                                .video(video)
                                .backgroundColor(android.R.attr.colorBackground)
                                .onClickListener { _ ->
                                    this@SearchController.onVideoClicked(video)
                                }
                        )
                    }
                }
        )
        // The spacer is added outside the group, so it sits below the whole section and above any
        // loader row.
        add(
            SpacerView()
                .id("ExploreSearchResultsBottomSpacer")
                .topPadding(R.dimen.keyline_6)
                .backgroundColor(android.R.attr.colorBackground)
        )
    }

    /**
     * The tags are joined with the default ", " separator, so tags "a" and "b" are passed as "a,
     * b" along with the id as a string.
     */
    private fun onVideoClicked(video: Video) {
        val fragment = adapterCallbacks as SearchFragment
        fragment.router.navigateToVideo(
            fragment.findNavController(),
            video.id.toString(),
            video.tags.joinToString(transform = { tag -> tag }),
        )
    }


    /**
     * Forwards to the private handler so code outside the class can trigger a row tap; the view
     * argument is not used.
     */
    companion object {
        /** A result row (the shared click listener's kind 10): opens [video]. */
        @JvmStatic
        fun onVideoClicked(controller: SearchController, video: Video, view: android.view.View) =
            controller.onVideoClicked(video)
    }
}
