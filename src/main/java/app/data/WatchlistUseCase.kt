/*
 * Loads one page of watchlists and turns each into a PlaylistResult. The page size and the
 * startAfter cursor go to the repository, a null cursor as an empty string. The page's paging info
 * is copied onto every result, so the caller can pass lastSeenText back as the next cursor.
 */
package app.data

import app.endeavor.api.EndeavorRepository
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import com.zenvevio.endeavor.data.response.toMWHOwnerShip
import app.profile.model.PlaylistType2

class WatchlistUseCase(val repository: EndeavorRepository) : WatchlistLoader {
    suspend fun getWatchlists2(pageSize: Int, startAfter: String?): ApiResult<List<PlaylistResult>?> {
        when (val response = repository.getAllWatchlists(pageSize, startAfter.orEmpty())) {
            is Success -> {
                val result = response.data
                // Pagination comes from the page, not the watchlist, so every result in one page
                // carries the same values; with no paging info, moreDataAvailable is false and
                // lastSeenText is null.
                val playlistResult = result.watchlists.map { watchlist ->
                    PlaylistResult(
                        totalResults = watchlist.totalResults,
                        pagination = Pagination.initial.copy(
                            moreDataAvailable = result.pagingInfo?.moreDataAvailable ?: false,
                            lastSeenText = result.pagingInfo?.lastSeen
                        ),
                        title = watchlist.name,
                        playListType = PlaylistType2.PLAY_LIST,
                        isSharedPlaylistSaved = watchlist.saved ?: false,
                        customPlaylistId = watchlist.watchlistExternalId,
                        ownerExternalId = watchlist.ownerExternalId,
                        ownerShip = watchlist.ownership.toMWHOwnerShip(),
                        shareablePath = watchlist.shareablePath,
                        thumbnails = watchlist.thumbnails
                    )
                }
                return app.result.Success(playlistResult)
            }

            is Error -> {
                // The error keeps its message and throwable, with code set to null.
                return app.result.Error(message = response.message, throwable = response.throwable, code = null)
            }
        }
    }
}
