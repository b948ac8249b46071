/*
 * Fetches page 1 of the favourites playlist through the view model's loader and returns the
 * response untyped.
 */
package playlist

import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import com.zenvevio.playlist.CustomPlayListViewModel

internal suspend fun CustomPlayListViewModel.createFavouritesPlaylist(): Any {
  val favResp = playlistLoader.fetchVideos(Playlist(type = PlaylistType.FAVOURITES), 1, null)
  return favResp
}
