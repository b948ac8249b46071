package app.playlistdetail

import com.zenvevio.data.Pagination
import com.zenvevio.data.ProgramAchievementTracker
import errors.PageError

/**
 * Snapshot of the screen; loading type and error may be null, but pagination and the progress
 * tracker are always present.
 */
data class PlaylistDetailViewState(
    val loadingType: LoadState?,
    val title: String?,
    val description: String?,
    val coverUrl: String?,
    val videos: List<Any?>,
    val postsSection: List<Any?>,
    val videoSection: List<Any?>,
    val pagination: Pagination,
    val error: PageError?,
    val videoFilters: List<Any?>,
    val sectionName: String?,
    val enableDays: Boolean,
    val currentTab: Int,
    val totalVideos: Int,
    val filterTag: String?,
    val programProgressTracker: ProgramAchievementTracker
)
