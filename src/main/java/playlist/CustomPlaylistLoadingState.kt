/*
 * Reducer that sets the loading status of the model's current view state and always clears its
 * error.
 */
package playlist

import com.zenvevio.playlist.CustomPlayListViewModel

internal class CustomPlaylistLoadingState(
  private val model: CustomPlayListViewModel,
  private val kind: Int,
) : (CustomPlaylistViewState) -> CustomPlaylistViewState {
  /**
   * Kinds 0 and 1 mark LOADING with the empty-list flag off; any other kind clears the status and
   * sets the empty-list flag.
   */
  override fun invoke(it: CustomPlaylistViewState): CustomPlaylistViewState = when (kind) {
    0 -> model.viewState.value.copy(state = CustomPlaylistState.LOADING, error = null, emptyListState = false)
    1 -> model.viewState.value.copy(state = CustomPlaylistState.LOADING, error = null, emptyListState = false)
    else -> model.viewState.value.copy(state = null, error = null, emptyListState = true)
  }
}
