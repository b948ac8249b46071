/*
 * State reducer that restarts a playlist at its first page, with INITIAL_PAGE loading, an empty
 * video list and initial pagination.
 */
package playlist

import com.zenvevio.data.Pagination
import com.zenvevio.playlist.PlayListViewModel

class ResetPlaylistState(private val viewModel: PlayListViewModel) :
    (PlayListViewState) -> PlayListViewState {
    override fun invoke(state: PlayListViewState): PlayListViewState {
        // playlistType can become null here, as there is no FAVOURITES fallback.
        return viewModel.state.value.copy(
            isLoading = PlayListPageType.INITIAL_PAGE,
            videoList = listOf(),
            pagination = Pagination.initial,
            playlistType = viewModel.playlist?.type
        )
    }
}
