/*
 * State reducer for a loaded playlist. It copies the view model's current state rather than the
 * argument, then clears error and loading.
 */
package playlist

import app.profile.model.PlaylistType2
import app.result.Success
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.playlist.PlayListViewModel

class PlaylistLoadedState(
    private val viewModel: PlayListViewModel,
    private val result: Success<*>,
    private val isFavorite: Boolean
) :
    (PlayListViewState) -> PlayListViewState {
    override fun invoke(state: PlayListViewState): PlayListViewState {
        // With isFavorite, the title becomes Favorites, the type becomes FAVORITE and the
        // thumbnails come from viewModel.playlist, or are empty if it has none. Otherwise the
        // result keeps its own title and thumbnails with type PLAY_LIST. A null playlist or type
        // falls back to FAVOURITES.
        return viewModel.state.value.copy(
            error = null,
            isLoading = null,
            playlistType = viewModel.playlist?.type ?: PlaylistType.FAVOURITES,
            playlistResult = (result.data as PlaylistResult).copy(
                title = if (isFavorite) "Favorites" else (result.data as PlaylistResult).title,
                playListType = if (isFavorite) PlaylistType2.FAVORITE else PlaylistType2.PLAY_LIST,
                thumbnails = if (isFavorite) viewModel.playlist?.thumbnails
                    ?: listOf() else (result.data as PlaylistResult).thumbnails
            )
        )
    }
}
