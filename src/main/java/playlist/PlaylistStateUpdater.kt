/*
 * State reducer that sets the loading phase chosen by caseId. It copies the view model's current
 * state instead of the state passed in.
 */
package playlist

import com.zenvevio.data.PlaylistType
import com.zenvevio.playlist.PlayListViewModel

class PlaylistStateUpdater(private val viewModel: PlayListViewModel, private val caseId: Int) :
    (PlayListViewState) -> PlayListViewState {
    override fun invoke(state: PlayListViewState): PlayListViewState {
        return when (caseId) {
            // Case 0 starts a fresh load: it also clears any error and sets playlistType, falling
            // back to FAVOURITES.
            0 -> {
                viewModel.state.value.copy(
                    error = null,
                    isLoading = PlayListPageType.LOADING,
                    playlistType = viewModel.playlist?.type ?: PlaylistType.FAVOURITES
                )

            }
            1 -> {
                viewModel.state.value.copy(
                    isLoading = PlayListPageType.NEXT_PAGE,
                )
            }
            2 -> {
                viewModel.state.value.copy(
                    isLoading = PlayListPageType.INITIAL_PAGE,
                )
            }
            else -> {
                // Any other caseId, for example 3, clears isLoading.
                viewModel.state.value.copy(
                    isLoading = null,
                )
            }
        }

    }
}
