package app.explore

import app.common.TypeConditions
import com.zenvevio.data.Pagination
import com.zenvevio.data.Playlist

/**
 * isLoading, error and totalVideos may be null. All lists are read-only.
 */
data class ExploreViewState(
    val isLoading: ExploreScreenState?,
    val error: TypeConditions?,
    val screenName: String,
    val videoList: List<Any>,
    val playList: List<Playlist>,
    val creatorList: List<Any>,
    val videoFilters: List<Any>,
    val pagination: Pagination,
    val totalVideos: Int?,
)
