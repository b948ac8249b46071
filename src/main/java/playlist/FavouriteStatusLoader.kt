/*
 * Saves the current playlist through saveSharedPlaylist and reports the outcome on refreshChannel:
 * true for Success, false for Error.
 */
package playlist

import app.result.Error
import app.result.Success
import com.zenvevio.playlist.PlayListViewModel

internal suspend fun PlayListViewModel.favouriteStatusLoader() {
    // With no playlist loaded, the call still runs, using id -1.
    val result = userSession.repository.saveSharedPlaylist(
        playlist?.id ?: -1L, playlist?.ownerId ?: ""
    )
    if (result is Error) {
        refreshChannel.trySend(false)
    } else if (result is Success) {
        refreshChannel.trySend(true)
    }
}
