/*
 * Holds an immutable snapshot of the video detail page. Changes replace it through copy, as
 * dismiss() does for userPlaylists.
 */
package video.detail

import app.json2.AnalyticsLogger
import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.data.Comment as CommentResult
import com.zenvevio.data.Props as PropResult
import com.zenvevio.data.VideoFilter as VideoFilterResult

/**
 * error takes any AnalyticsLogger subtype, such as PageError or PlaybackError. event is null
 * unless it is given.
 */
data class VDPViewState(
  val isLoading: Boolean,
  val error: AnalyticsLogger?,
  val video: Video?,
  val videoFilters: List<VideoFilterResult>,
  val comments: List<CommentResult>,
  val userPlaylists: List<PlaylistResult>,
  val props: List<PropResult>,
  val downloadProgress: Int,
  val chromecastProgress: Long,
  val userPlaylistsPagination: Pagination,
  val event: Any? = null,
)
