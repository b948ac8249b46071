package app.data

import app.result.ApiResult
import com.zenvevio.data.PlaylistResult

/** One page of a member's playlist (watchlist). */
interface PlaylistDataSource {
    suspend fun fetchPlaylist(id: Long, name: String, pageNumber: Int): ApiResult<PlaylistResult>
}
