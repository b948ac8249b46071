/*
 * State reducer that copies the view model's current state and sets its error. caseId 1 gives
 * InitialPageError2 with the result's message, and any other caseId gives PaginationError.
 */
package playlist

import app.result.Error
import com.zenvevio.playlist.PlayListViewModel

class PlaylistErrorState(
    private val viewModel: PlayListViewModel,
    private val caseId: Int,
    private val result: Error
) : (PlayListViewState) -> PlayListViewState {
    override fun invoke(state: PlayListViewState): PlayListViewState {
        return viewModel.state.value.copy(
            error = if(caseId == 1) InitialPageError2(result.message) else PaginationError(),
        )
    }
}
