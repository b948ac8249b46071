/*
 * Builds a recommended-type playlist and fetches it through the profile view model's playlist
 * loader, with page size one and a null third argument. The ApiResult is returned unchanged.
 */
package app.profile

import app.result.ApiResult
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.profile.ProfileViewModel

class ProfileRecommendedPlaylistLoader(private val viewModel: ProfileViewModel) {
    
    suspend fun load(): ApiResult<PlaylistResult> {
        val recommendedPlaylist = Playlist(type = PlaylistType.RECOMMENDED)
        return viewModel.playlistLoader.fetchVideos(playlist = recommendedPlaylist, pageSize = 1, null)
    }
}
