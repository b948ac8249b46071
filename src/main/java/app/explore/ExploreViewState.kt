/*
 * Immutable snapshot of the explore screen's state, holding loading and error status, videos,
 * playlists, creators, applied filters and paging. Updates replace it with copies.
 */
package app.explore

import sectiondetail.ui.PageError as TypeConditions
import explore.LoadingState as ExploreScreenState
import com.zenvevio.data.Creator
import com.zenvevio.data.Video
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.Pagination
import com.zenvevio.data.Playlist

data class ExploreViewState(
    val loadingState: ExploreScreenState?,
    val error: TypeConditions?,
    val screenName: String,
    val videoList: List<Video>,
    val playList: List<Playlist>,
    val creatorList: List<Creator>,
    val filterApplied: List<Pair<Long, VideoFilter>>,
    val pagination: Pagination,
    val totalVideos: Int?,
)
