package app.profile

import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import com.zenvevio.profile.ProfileViewModel

class ProfileDownloadsPlaylistLoader(private val viewModel: ProfileViewModel) {
    
    suspend fun load(): List<app.data.Video> {
        val downloadsPlaylist = Playlist(type = PlaylistType.DOWNLOADS)
        // Requests the downloads playlist with limit 1; the third argument is null.
        return viewModel.playlistLoader.fetchVideos(playlist = downloadsPlaylist, limit = 1, null)
    }
}
