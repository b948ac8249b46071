/*
 * Sends an edit request for one video in a custom playlist, then sets the loading status of the
 * shared edit state from the result type.
 */
package playlist

import app.result.Error
import app.result.Success
import com.zenvevio.data.ModifyWatchlist
import com.zenvevio.data.ModifyWatchlistState
import com.zenvevio.data.ModifyWatchlistViewState
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import com.zenvevio.playlist.CustomPlayListViewModel

internal suspend fun CustomPlayListViewModel.editPlaylist(result: PlaylistResult,
    videoId: String) {
  val response = videoUseCases.modifyWatchlist(
      ModifyWatchlist(result.customPlaylistId,
      result.ownerExternalId, videoId, Operation.EDIT))
  val state = editState
  // A response that is neither Success nor Error changes neither the error flag nor the edit
  // state.
  if (response is Success<*>) {
     // retry until the state is swapped without a concurrent change
     do { val value: ModifyWatchlistViewState = state.value } while (!state.compareAndSet(value, value.copy(loading = ModifyWatchlistState.SUCCESS)))
  } else if (response is Error) {
    // The error flag is set to false before the state is marked ERROR.
    errorFlag.value = false
     do { val value: ModifyWatchlistViewState = state.value } while (!state.compareAndSet(value, value.copy(loading = ModifyWatchlistState.ERROR)))
  }
}
