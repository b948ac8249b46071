package playlist

import com.zenvevio.playlist.CustomPlayListViewModel
import kotlinx.coroutines.CoroutineScope

/** The favourites of the member, as the playlist list loads them next to the custom playlists. */
@Suppress("FunctionName")
internal fun FavoritePlaylistBlock(viewModel: CustomPlayListViewModel): suspend CoroutineScope.() -> Any =
    { viewModel.createFavouritesPlaylist() }

/** The first page of the member's custom playlists. */
@Suppress("FunctionName")
internal fun CustomPlaylistsBlock(viewModel: CustomPlayListViewModel): suspend CoroutineScope.() -> Any =
    { viewModel.loadLastSeen() }
