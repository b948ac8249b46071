/*
 * Builds the Epoxy rows for a video filter page: a header with cancel and reset buttons, a spacer,
 * then one row per category and, under each expanded category, one row per filter. Range filters
 * get a RangeFilterChangeHandler, and every other filter becomes a selector row. Each click
 * listener calls a companion function, passing the controller, and that function forwards the
 * event to adapterCallbacks. The controller never changes the categories itself, so the list only
 * changes when new data is set and buildModels runs again.
 */
package com.zenvevio.filter

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.R
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoFilterCategory
import app.epoxy.models.SpacerView_ as SpacerView
import app.filter.ui.CheckedTextHolder
import app.filter.ui.FilterPageHeaderModel
import app.filter.ui.RangeFilterModel
import app.filter.ui.SelectorFilterModel
import app.filter.ui.ThumbnailHolder
import app.filter.ui.VideoFilterCategoryModel
import video.filter.RangeFilterChangeHandler
import video.filter.VideoFilterListener

/**
 * adapterCallbacks is the single receiver for every header, category and selector click built
 * below.
 */
class VideoFilterController(
    val adapterCallbacks: VideoFilterListener,
) : TypedEpoxyController<List<VideoFilterCategory>?>() {

    /**
     * The header is added before the null check, so a null list still renders the title and the
     * spacer.
     */
    override fun buildModels(pageItems: List<VideoFilterCategory>?) {
        addPageTitle()
        pageItems?.forEach { addFilters(it) }
    }

    /**
     * Model ids come from the category and filter ids, and Epoxy diffs rows across rebuilds by
     * these ids, so they have to stay distinct across the whole list.
     */
    private fun addFilters(videoFilterCategory: VideoFilterCategory) {
        VideoFilterCategoryModel()
            .id(videoFilterCategory.id)
            .filterCategory(videoFilterCategory)
            .clickListener { model, holder, view, position ->
                handleCategoryClick(this, model, holder, view, position)
            }
            .addTo(this)

        // Filters are only listed while their category is expanded
        if(videoFilterCategory.isExpanded) {
            // Collapsed categories add no filter rows, so toggling isExpanded in new data is what
            // shows or hides them.
            videoFilterCategory.filters.forEach { filter ->
                when (filter) {
                    is VideoFilter.RangeFilter -> {
                        // Range rows take a handler object built with both the category and the
                        // filter, instead of a lambda like the other rows.
                        RangeFilterModel()
                            .id(filter.id)
                            .filter(filter)
                            .clickListener(
                                RangeFilterChangeHandler(
                                    this,
                                    videoFilterCategory,
                                    filter
                                )
                            )
                            .addTo(this)
                    }
                    else -> {
                        // Any filter that is not a RangeFilter ends up here, including filters
                        // whose type is not known to this controller.
                        SelectorFilterModel()
                            .id(filter.id)
                            .videoFilter(filter)
                            .clickListener { model, holder, view, position ->
                                handleFilterClick(this, videoFilterCategory, model, holder, view, position)
                            }
                            .addTo(this)
                    }
                }
            }
        }
    }

    /**
     * The fixed ids keep the header and the spacer as the same rows on every rebuild.
     */
    private fun addPageTitle() {
        FilterPageHeaderModel()
            .id("VideoFilterPageTitle")
            .clickListener { view -> handlePageTitleClick(this, view) }
            .addTo(this)
        SpacerView()
            .id("Spacer")
            .topPadding(R.dimen.margin_Regular)
            .addTo(this)
    }

    companion object {

        /**
         * The click is routed by the clicked view's id, and clicks from any other view in the
         * header do nothing.
         */
        fun handlePageTitleClick(controller: VideoFilterController, view: View) {
            when (view.id) {
                R.id.button_HeaderCancel -> controller.adapterCallbacks.onCancel()
                R.id.button_HeaderReset -> controller.adapterCallbacks.onReset()
            }
        }

        /**
         * Only the category and the filter bound to the clicked model are forwarded, and deciding
         * the new selection is left to the listener.
         */
        fun handleFilterClick(
            controller: VideoFilterController,
            category:VideoFilterCategory,
            filter: SelectorFilterModel,
            checkBox: CheckedTextHolder,
            view: View,
            flag:Int
        ){
            controller.adapterCallbacks.onFilterSelected(category, filter.videoFilter())
        }

        /**
         * Forwards the category stored in the clicked model, and the listener decides whether to
         * expand or collapse it.
         */
        fun handleCategoryClick(
            controller: VideoFilterController,
            category: VideoFilterCategoryModel,
            checkBox: ThumbnailHolder,
            view: View,
            flag:Int
        ) {
            controller.adapterCallbacks.onCategorySelected(category.filterCategory())
        }

    }
}
