/*
 * Loads the next page of the user's playlists and appends it to the list already in UI state, so
 * repeated calls grow the list page by page.
 */
package video.detail

import app.result.Error
import app.result.Success
import com.zenvevio.data.OwnerShip
import com.zenvevio.data.Pagination
import com.zenvevio.vdp.VideoDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun loadPlaylists(
    viewModel: VideoDetailViewModel
){
    // The cursor comes from the pagination stored by the previous call, and each page asks for 25
    // entries.
    val result = viewModel.favoriteUseCase.getWatchlists2(
        pageSize = 25,
        startAfter = viewModel.uiState.value.userPlaylistsPagination.lastSeenText
    )

    when(result){
        is Error -> {
            viewModel.uiState.update { viewModel.uiState.value.copy(isLoading = false) }
        }
        is Success -> {
            val rs = viewModel.uiState.value.userPlaylists.toMutableList()
            // Only owned playlists with a non-blank title are kept; the rest are dropped before
            // appending.
            val filtered = result.data.orEmpty().filter { playlistResult ->
                val title = playlistResult.title
                title != null && !title.isBlank() && playlistResult.ownerShip == OwnerShip.OWNED
            }
            rs.addAll(filtered)
            val playlists = rs.toList()
            viewModel.uiState.update {
                // Pagination is read from the first unfiltered item, so a page filtered down to
                // nothing still advances; an empty page resets to Pagination.initial.
                val topPlaylist = result.data?.firstOrNull()
                var paginationData = topPlaylist?.pagination
                if (paginationData == null){
                    paginationData = Pagination.initial
                }
                viewModel.uiState.value.copy(
                    isLoading = false,
                    userPlaylists = playlists,
                    userPlaylistsPagination = paginationData
                )
            }
            viewModel.shareChannel.trySend(true)
        }
    }
}
