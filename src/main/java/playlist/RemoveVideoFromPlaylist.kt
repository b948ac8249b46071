/*
 * Asks userSession to remove one video from a custom playlist, then records the outcome in
 * deleteVideoState as SUCCESS or ERROR.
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

internal suspend fun PlayListViewModel.removeVideoFromPlaylist(playlistResult: PlaylistResult) {
    when (userSession.modifyWatchlist(ModifyWatchlist(watchlistId = playlistResult.customPlaylistId, operation = Operation.REMOVE_VIDEO, videoId = playlistResult.videoId ?: ""))) {
        is Success -> deleteVideoState.update { it.copy(loading = ModifyWatchlistState.SUCCESS) }
        is Error -> {
            // Only the error path clears loadingState; on success it is left unchanged.
            loadingState.value = false
            deleteVideoState.update { it.copy(loading = ModifyWatchlistState.ERROR) }
        }
    }
}
