/*
 * Playlist screen state: loading, error, an explicit empty-list flag, and the videos.
 */
package app.home

import com.zenvevio.data.Video

data class PlaylistViewState(
    val isLoading: Boolean,
    val error: String?,
    val emptyListState: Boolean,
    val videoList: List<Video>
)
