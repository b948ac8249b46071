/*
 * Deletes a custom playlist by sending a DELETE ModifyWatchlist through videoUseCases. It then
 * marks modifyWatchlistViewState as ERROR or SUCCESS.
 */
package playlist

import app.result.Error
import app.result.Success
import com.zenvevio.data.ModifyWatchlist
import com.zenvevio.data.ModifyWatchlistState
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import com.zenvevio.playlist.PlayListViewModel
import kotlinx.coroutines.flow.update

internal suspend fun PlayListViewModel.deletePlaylistCoroutine(playlistResult: PlaylistResult) {
    // The title slot is passed as null for a delete.
    val modifyWatchlist = ModifyWatchlist(
        playlistResult.customPlaylistId,
        playlistResult.ownerExternalId,
        null,
        Operation.DELETE
    )
    when (val result = videoUseCases.modifyWatchlist(modifyWatchlist)) {
        is Error -> {
            loading.value = false
            modifyWatchlistViewState.update {
                it.copy(
                    loading = ModifyWatchlistState.ERROR
                )
            }
        }
        is Success -> {
            // The success branch does not clear loading; only the error branch does.
            modifyWatchlistViewState.update {
                it.copy(
                    loading = ModifyWatchlistState.SUCCESS
                )
            }
        }
    }
}
