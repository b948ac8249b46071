/*
 * Creates a user playlist with the given name and adds the current video to it. Without a playlist
 * id from the create call, UI state gets an error and nothing else runs. With an id, an analytics
 * event is tracked and the video is added. On success, playlists are reloaded, the new playlist
 * becomes the view model's current one and its name is sent on the comment channel.
 */
package video.detail

import app.profile.model.PlaylistType2 as PlaylistType
import app.result.Success
import com.zenvevio.data.OwnerShip
import com.zenvevio.data.PlaylistResult
import com.zenvevio.endeavor.data.response.CreateWatchlistResponse
import com.zenvevio.vdp.VideoDetailViewModel
import kotlinx.coroutines.flow.update
import org.json.JSONObject

internal suspend fun createPlaylist(
    viewModel: VideoDetailViewModel,
    playlistName: String
){
    val createWatchlistResponse = viewModel.progressUseCase.repository.createWatchlist(playlistName, "").dataOrNull() as CreateWatchlistResponse?
    val createdPlaylistId = createWatchlistResponse?.id
    // A failed or empty create response yields no id, so the add step cannot run.
    if (createdPlaylistId == null) {
        viewModel.uiState.update {
            viewModel.uiState.value.copy(
                isLoading = false,
                error = UserPlaylistsError("Unable to add video to the class list")
            )
        }
        return
    }

    val playlistCreationJson = JSONObject()
    playlistCreationJson.put("email", viewModel.authStore.getCredentials()?.emailId)
    playlistCreationJson.put("user_id", viewModel.authStore.getUserId())
    playlistCreationJson.put("platform", "Android")
    viewModel.iterableApi.track("user_create_playlist", playlistCreationJson)

    // A non-numeric video id is sent as -1.
    val addToPlaylistApiRes = viewModel.reportUseCase.repository.addVideoToWatchlist(
        viewModel.videoId.toIntOrNull() ?: -1, createdPlaylistId.toString()
    )

    if( addToPlaylistApiRes is Success<*>){
        viewModel.resetPlaylists()
        viewModel.loadFavorites()
        viewModel.playlist = PlaylistResult(
            title = playlistName,
            playListType = PlaylistType.PLAY_LIST,
            customPlaylistId = createdPlaylistId,
            ownerShip =  OwnerShip.OWNED
        )
        viewModel.commentChannel.trySend(playlistName)
    }
}
