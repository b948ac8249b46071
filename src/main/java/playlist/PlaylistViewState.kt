/*
 * Immutable snapshot of a playlist screen's UI, changed by copying; every field has a default, so
 * PlaylistViewState() has no error, an empty video list and initial pagination.
 */
package playlist

import com.zenvevio.data.Pagination
import com.zenvevio.data.Video
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import common.ComponentRegistry

public data class PlaylistViewState(
  public val isLoading: PlayListPageType? = null,
  public val error: ComponentRegistry? = null,
  public val emptyListState: Boolean = false,
  public val title: String = "",
  public val videoList: List<Video> = emptyList(),
  public val pagination: Pagination = Pagination.initial,
  public val playlistType: PlaylistType? = null,
  public val lastSeen: String? = null,
  public val playlistResult: PlaylistResult? = null,
)
