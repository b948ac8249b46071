/*
 * Fetches the next page of watchlists after the current pagination marker and merges it into the
 * view model's state. A loading state is posted first unless the current state is INITIAL or null.
 * The use case is then called with 5 and the last-seen marker. A non-empty page is appended, an
 * empty or null page posts a different loading state, and an Error result posts an error state.
 */
package playlist

import app.result.ApiResult
import com.zenvevio.playlist.CustomPlayListViewModel
import app.result.Error
import app.result.Success
import com.zenvevio.data.PlaylistResult
import kotlin.jvm.internal.Ref

class LastSeenLoader(private val viewModel: CustomPlayListViewModel) {
    suspend fun run() {
        if (viewModel.state.value.state != CustomPlaylistState.INITIAL
            && viewModel.state.value.state != null
        ) {
            viewModel.updateState(CustomPlaylistLoadingState(viewModel, 1))
        }
        val result = viewModel.watchlistUseCase.getWatchlists2(
            5,
            viewModel.state.value.pagination.lastSeenText
        )
        when (result) {
            is Success -> {
                val newLabels = result.data
                if (!newLabels.isNullOrEmpty()) {
                    // Copies the current list before appending, e.g. 10 shown plus 5 new gives 15
                    // in the page state.
                    val totalResults = viewModel.state.value.playLists.toMutableList()
                    totalResults.addAll(newLabels)
                    // The ref holds only the new page, while the ArrayList holds the full merged
                    // list.
                    viewModel.updateState(CustomPlaylistPageState(viewModel, Ref.ObjectRef<List<PlaylistResult>?>().apply { element = newLabels }, ArrayList<PlaylistResult>(totalResults)))
                } else {
                    viewModel.updateState(CustomPlaylistLoadingState(viewModel, 2))
                }
            }
            is Error -> {
                val errorState = CustomPlaylistErrorState(viewModel, result, 1)
                viewModel.updateState(errorState)
            }
        }
    }
}
