/*
 * Loads the first page of playlists by requesting the favorites playlist and the custom playlists
 * concurrently in the given scope and waiting for both. It then posts either an error state or a
 * page state built from the combined results. The isLoading flag is set on entry and cleared
 * before either state is posted. A favorite, if present, goes first with its type set to FAVORITE
 * and thumbnails taken from its videos.
 */
package playlist

import app.result.ApiResult
import com.zenvevio.data.PlaylistResult
import com.zenvevio.playlist.CustomPlayListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger
import app.profile.model.PlaylistType2 as PlaylistType
import app.result.Error
import app.result.Success
import kotlin.jvm.internal.Ref

class PlaylistLoader(private val viewModel: CustomPlayListViewModel) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        if (viewModel.state.value.state != CustomPlaylistState.INITIAL
            && viewModel.state.value.state != null
        ) {
            viewModel.updateState(CustomPlaylistLoadingState(viewModel, 0))
        }
        val favoriteRequest = scope.async(block = FavoritePlaylistBlock(viewModel))
        val playlistsRequest = scope.async(block = CustomPlaylistsBlock(viewModel))
        var favorite: PlaylistResult? = null
        val playlists = Ref.ObjectRef<List<PlaylistResult>?>()
        // awaitAll waits for both requests and rethrows the first exception thrown by either
        // block.
        val results = awaitAll(favoriteRequest, playlistsRequest)
        // Index 0 holds the favorites playlist, index 1 the custom playlists
        results.forEachIndexed { index, result ->
            if (result is Success<*>) {
                if (index == 0) {
                    favorite = result.data as? PlaylistResult
                    Logger.debug()
                } else if (index == 1) {
                    playlists.element = (result.data as? List<*>)?.filterIsInstance<PlaylistResult>()
                }
            } else if (result is Error) {
                // The return leaves run itself because forEachIndexed is inline, so no page state
                // is posted; index 0 is checked first, so a favorites error wins even if the
                // custom playlists succeeded.
                viewModel.isLoading.value = false
                viewModel.updateState(CustomPlaylistErrorState(viewModel, result, 0))
                return
            }
            // The merge runs only after the last result; e.g. a favorite plus 3 custom playlists
            // yields 4 items with the favorite first, and a missing favorite leaves only the
            // custom ones.
            if (index == results.lastIndex) {
                viewModel.isLoading.value = false
                val combined = ArrayList<PlaylistResult>()
                val favoriteResult = favorite
                if (favoriteResult != null) {
                    val thumbnails = favoriteResult.videos?.map { it.thumbnail }
                    combined.add(
                        favoriteResult.copy(
                            playListType = PlaylistType.FAVORITE,
                            thumbnails = thumbnails as List<String>
                        )
                    )
                }
                playlists.element?.let { combined.addAll(it) }
                viewModel.updateState(CustomPlaylistPageState(viewModel, playlists, combined))
            }
        }
    }
}
