/*
 * Holds everything the playlist detail screen renders: header text and cover, videos and sections,
 * pagination, any error, filters, tab and progress state.
 */
package app.playlistdetail

import com.zenvevio.data.Pagination
import com.zenvevio.data.ProgramAchievementTracker
import errors.PageError
import com.zenvevio.data.PostSection
import com.zenvevio.data.Video
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoSection

/**
 * As a data class it compares by every field and offers copy, so a new state is built by copying
 * with changed fields.
 */
data class PlaylistDetailViewState(
    val loadingType: LoadState?,
    val title: String?,
    val description: String?,
    val coverUrl: String?,
    val videos: List<Video>,
    val postsSection: List<PostSection>,
    val videoSection: List<VideoSection>,
    val pagination: Pagination,
    val error: PageError?,
    val videoFilters: List<Pair<Long, VideoFilter>>,
    val sectionName: String?,
    val enableDays: Boolean,
    val currentTab: Int,
    val totalVideos: Int,
    val filterTag: String?,
    val programProgressTracker: ProgramAchievementTracker
)
