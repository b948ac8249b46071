/*
 * Renames a custom playlist by sending an EDIT ModifyWatchlist with the new title. It writes ERROR
 * or SUCCESS into editWatchlistViewState, which is separate from the delete flow's
 * modifyWatchlistViewState.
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

internal suspend fun PlayListViewModel.editPlaylistCoroutine(
    playlistResult: PlaylistResult,
    title: String
) {
    // The id and owner id come unchanged from the playlist being edited.
    when (val result = videoUseCases.modifyWatchlist(
        ModifyWatchlist(
            playlistResult.customPlaylistId,
            playlistResult.ownerExternalId,
            title,
            Operation.EDIT
        )
    )
    ) {
        is Error -> {
            // Only the failure path resets the shared loading flag.
            loading.value = false
            editWatchlistViewState.update {
                it.copy(
                    loading = ModifyWatchlistState.ERROR
                )
            }
        }
        is Success -> {
            editWatchlistViewState.update {
                it.copy(
                    loading = ModifyWatchlistState.SUCCESS
                )
            }
        }
    }
}
