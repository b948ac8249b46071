/*
 * Builds a DELETE watchlist request from the playlist's custom id and owner id and sends it
 * through the view model's use cases. It then records the outcome in modifyPlaylistState as
 * SUCCESS or ERROR.
 */
package playlist

import app.result.Error
import app.result.Success
import com.zenvevio.data.ModifyWatchlist
import com.zenvevio.data.ModifyWatchlistState
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import com.zenvevio.playlist.CustomPlayListViewModel
import kotlinx.coroutines.flow.update

/**
 * Runs the deletePlaylist coroutine work.
 */
internal suspend fun CustomPlayListViewModel.deletePlaylistCoroutine(playlist: PlaylistResult) {
                val modifyWatchlist = ModifyWatchlist(
                    watchlistId = playlist.customPlaylistId,
                    ownerId = playlist.ownerExternalId,
                    operation = Operation.DELETE
                )
                // Only Success and Error are handled, so these are the two outcomes the use case
                // result can take here.
                when (val createClassPlaylistToWatchlistResult = videoUseCases.modifyWatchlist(modifyWatchlist)) {

                    is Success -> {
                        modifyPlaylistState.update { it.copy(loading = ModifyWatchlistState.SUCCESS) }
                    }

                    is Error -> {
                        // Only the error path clears loadingState; on success it keeps its current
                        // value.
                        loadingState.value = false
                        modifyPlaylistState.update { it.copy(loading = ModifyWatchlistState.ERROR) }
                    }
                }
            
        }
