package playlist

import app.result.ApiResult
import app.result.Error
import com.zenvevio.playlist.CustomPlayListViewModel

internal class CustomPlaylistErrorState(
  private val model: CustomPlayListViewModel,
  private val error: ApiResult<*>,
  private val kind: Int,
) : (CustomPlaylistViewState) -> CustomPlaylistViewState {
  /**
   * Each branch copies the model's current view state rather than the argument, and error must be
   * an Error or the cast throws.
   */
  override fun invoke(it: CustomPlaylistViewState): CustomPlaylistViewState = when (kind) {
    0 -> model.viewState.value.copy(error = InitialPageError((error as Error).message))
    else -> model.viewState.value.copy(error = InitialPageError((error as Error).message))
  }
}
