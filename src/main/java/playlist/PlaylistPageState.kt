package playlist

import app.profile.model.PlaylistType2
import app.result.Success
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.playlist.PlayListViewModel

/**
 * A page loaded: the videos so far, the page's pagination and result; the title falls back from the
 * playlist to the result. Favourites are titled "Favorites" and keep the playlist's thumbnails.
 */
class PlaylistPageState(
    private val viewModel: PlayListViewModel,
    private val result: Success<PlaylistResult>,
    private val favorite: Boolean,
    private val videos: List<Video>,
) : (PlayListViewState) -> PlayListViewState {
    override fun invoke(state: PlayListViewState): PlayListViewState {
        val playlist = viewModel.playlist
        val data = result.data
        return viewModel.state.value.copy(
            error = null,
            isLoading = null,
            title = playlist?.title ?: data.title ?: "",
            videoList = videos,
            pagination = data.pagination,
            playlistType = playlist?.type,
            playlistResult = data.copy(
                title = if (favorite) "Favorites" else data.title,
                playListType = if (favorite) PlaylistType2.FAVORITE else PlaylistType2.PLAY_LIST,
                thumbnails = if (favorite) playlist?.thumbnails ?: emptyList() else data.thumbnails,
            ),
        )
    }
}
