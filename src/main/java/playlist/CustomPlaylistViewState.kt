package playlist

import com.zenvevio.data.Pagination

/**
 * Defaults describe the state before the first page loads: INITIAL, empty list, initial
 * pagination.
 */
data class CustomPlaylistViewState(
    val isLoading: PaginationState? = PaginationState.INITIAL,
    val error: InitialPageError? = null,
    val emptyListState: Boolean = false,
    val title: String = "",
    val playLists: List<CustomPlaylist> = emptyList(),
    val pagination: Pagination = Pagination.initial
)
