/*
 * Immutable snapshot of the filter screen's state; FetchFiltersContinuation publishes a copy with
 * isLoading set to false.
 */
package video.filter

import com.zenvevio.data.VideoFilterCategory

data class VideoFilterViewState(
    val isLoading: Boolean,
    val error: String?,
    val videoFilterList: List<VideoFilterCategory>
)
