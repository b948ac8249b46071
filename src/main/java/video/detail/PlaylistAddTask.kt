/*
 * Adds the current video to the chosen playlist. Custom playlists go through addVideoToWatchlist,
 * where a 409 error gets its own message. The favourite playlist is handled by toggling the
 * favourite flag, unless the video is already a favourite. When the add is accepted, the playlist
 * is stored on the view model and its title is offered to commentChannel.
 */
package video.detail

import app.profile.model.PlaylistType2
import app.result.Error
import app.result.Success
import com.zenvevio.data.PlaylistResult
import com.zenvevio.vdp.VideoDetailViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun playlistAddTask(playlist: PlaylistResult, viewModel: VideoDetailViewModel) {
    if (playlist.playListType != PlaylistType2.FAVORITE) {
        // A non-numeric videoId is sent as -1.
        val videoId = viewModel.videoId.toIntOrNull() ?: -1
        val playlistId = playlist.customPlaylistId.toString()
        when (val result = viewModel.reportUseCase.repository.addVideoToWatchlist(videoId, playlistId)) {
            is Error -> viewModel.setMessage(
                // 409 means the class is already in the playlist
                if (result.code == "409") {
                    "This class has already been added to ${playlist.title}"
                } else {
                    "Something went wrong."
                }
            )
            is Success -> {
                viewModel.playlist = playlist
                // trySend does not suspend. A title the channel cannot take right away is dropped,
                // and a null title sends nothing.
                playlist.title?.let { viewModel.commentChannel.trySend(it) }
            }
        }
        // Returning here keeps the favourite path below from running for custom playlists.
        return
    }

    if (viewModel.uiState.value.video?.isFavourite == true) {
        viewModel.setMessage("This class has already been added to ${playlist.title}")
    } else {
        val videoId = viewModel.videoId.toIntOrNull() ?: -1
        // The toggle runs in its own coroutine, so the playlist and title below are set without
        // waiting for it.
        viewModel.viewModelScope.launch { favouriteToggle(viewModel, videoId) }
        viewModel.playlist = playlist
        playlist.title?.let { viewModel.commentChannel.trySend(it) }
    }
}
