/*
 * Immutable UI state for the custom playlist screen; by default it is INITIAL, has no error, no
 * title and no playlists, and starts from initial pagination.
 */
package playlist

import com.zenvevio.data.PlaylistResult

import com.zenvevio.data.Pagination

data class CustomPlaylistViewState(
    val state: CustomPlaylistState? = CustomPlaylistState.INITIAL,
    val error: InitialPageError? = null,
    val emptyListState: Boolean = false,
    val title: String = "",
    val playLists: List<PlaylistResult> = emptyList(),
    val pagination: Pagination = Pagination.initial
)
