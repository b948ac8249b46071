/*
 * Fetches one page of a playlist's videos and turns the library's NetworkResponse into the app's
 * ApiResult. The playlist type picks both the endpoint and the paging style. Because page and
 * cursor are fixed when the loader is built, each page needs its own loader.
 */
package app.endeavor.api

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import com.zenvevio.endeavor.data.response.PlaylistVideoDto

class PlaylistLoader(
    private val playlist: Playlist, private val repository: EndeavorRepository,
    private val page: Int,
    private val cursor: String,
) {

    suspend fun load(): ApiResult<Any> {
        // Favourites use page numbers, with the size sent as the string "10". Shared playlists use
        // the cursor and request 5 items, with an empty owner id when ownerId is null. Any other
        // type returns an empty PlaylistVideoDto without calling the network.
        val res = when (playlist.type) {
            PlaylistType.FAVOURITES -> repository.endeavorApi.getFavouriteVideos("10", page.toString())
            PlaylistType.CONTINUE_WATCHING -> repository.endeavorApi.getPlaylistContinueWatching(10, cursor)
            PlaylistType.RECOMMENDED -> repository.endeavorApi.getPlaylistContinueWatching(10, cursor)
            PlaylistType.SHARED_PLAYLIST -> repository.endeavorApi.getSharedPlaylist(playlist.id, playlist.ownerId.orEmpty(), cursor, 5)
            else -> return Success(PlaylistVideoDto())
        }

        // Only server and unknown errors carry a code.
        return when (res) {
            is NetworkResponse.Success -> {
                Success(res.body)
            }
            is NetworkResponse.ServerError -> {
                Error("Something went wrong. Please try again", res.body?.code, res.error)
            }
            is NetworkResponse.NetworkError -> {
                Error(
                    "Couldn't connect to server. Please check your network connection and try again",
                    throwable = res.error
                )
            }
            is NetworkResponse.UnknownError -> {
                Error("Something went wrong. Please try again", res.code.toString(), res.error)
            }
        }
    }
}
