package app.data

import app.result.ApiResult
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistResult

/** A page of the videos of a playlist of any type. */
interface PlaylistLoader {
    suspend fun fetchVideos(playlist: Playlist, pageSize: Int, lastId: String?): ApiResult<PlaylistResult>
}
