/*
 * Callback for a range-filter change. It reports the category and filter captured at construction
 * to the controller's adapter callbacks through onFiltersLoaded, with the new bounds passed as the
 * two-element list [min, max].
 */
package video.filter

import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoFilterCategory
import com.zenvevio.filter.VideoFilterController

class RangeFilterChangeHandler(
    private val filterController: VideoFilterController,
    private val category: VideoFilterCategory,
    private val filter: VideoFilter.RangeFilter
) :
    Function3<VideoFilter.RangeFilter, Float, Float, Unit> {
    override fun invoke(rangeFilter: VideoFilter.RangeFilter, min: Float, max: Float) {
        this@RangeFilterChangeHandler.filterController.adapterCallbacks.onFiltersLoaded(
            category,
            filter,
            arrayListOf(min, max)
        )
    }
}
