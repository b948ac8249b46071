/*
 * Reducer that puts a newly loaded list of playlist results into the view state and moves
 * pagination forward.
 */
package playlist

import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import com.zenvevio.playlist.CustomPlayListViewModel
import kotlin.jvm.internal.Ref

internal class CustomPlaylistPageState(
  private val model: CustomPlayListViewModel,
  private val results: Ref.ObjectRef<List<PlaylistResult>?>,
  private val videos: ArrayList<PlaylistResult>,
) : (CustomPlaylistViewState) -> CustomPlaylistViewState {
  /**
   * State becomes NEXT_PAGE only while the current pagination reports more data, otherwise null;
   * the new pagination comes from the last fetched result, or Pagination.initial when results are
   * null or empty.
   */
  override fun invoke(it: CustomPlaylistViewState): CustomPlaylistViewState = model.viewState.value.copy(state = model.viewState.value.pagination.moreDataAvailable.takeIf { `it` -> `it` }?.let { CustomPlaylistState.NEXT_PAGE },
                error = null, emptyListState = false, playLists = videos,
        pagination = results.element?.takeIf { `it` -> `it`.isNotEmpty() }?.last()?.pagination
      ?: Pagination.initial)
}
