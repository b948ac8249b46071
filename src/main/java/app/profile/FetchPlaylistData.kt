package app.profile

import app.profile.model.PlaylistType2 as PlaylistType
import app.result.Error
import app.result.Success
import com.zenvevio.data.PlaylistResult
import com.zenvevio.profile.ProfileViewModel

/**
 * Builds customPlaylistList: favorites first, then up to 5 fetched playlists, then an add entry if
 * fewer than 5 items. isLoading is cleared on both outcomes.
 */
suspend fun ProfileViewModel.fetchPlaylistData() {
  // Fetch the playlist data
  when (
    val result = watchlistUseCase.getWatchlists2(
      5,
      null
    )
  ) {
    is Success -> {
      // Process watchlist data

      val playList = ArrayList<PlaylistResult>()
      val playListFav = favoritesPlaylist
      // Check if playListFav is not null using a safe call operator
      playListFav?.let {
        val title = playListFav.title
        // A null videos list gives an empty thumbnail list.
        val thumbNail = favoritesPlaylist?.videos?.map { it.thumbnail } ?: emptyList()

        // Copy the favorites playlist with the thumbnails of its videos
        val favPlayList = playListFav.copy(
          title = title,
          playListType = PlaylistType.FAVORITE,
          thumbnails = thumbNail
        )

        playList.add(favPlayList)
      }

      // Without a favorites playlist, show an empty favorites entry
      if (playList.isEmpty()) {
        val favPlayList = PlaylistResult(playListType = PlaylistType.FAVORITE)
        playList.add(favPlayList)
      }

      // For example, favorites plus 3 playlists makes 4 items, so an add entry follows. Favorites
      // plus 4 reaches 5, so none is added.
      playList.addAll(result.data.orEmpty().take(5))

      if (playList.size < 5) {
        // Offer an add-playlist entry while there is room
        val addPlaylist =
          PlaylistResult(playListType = PlaylistType.ADD_PLAYLIST)
        playList.add(addPlaylist)
      }

      profileState.value = profileState.value.copy(customPlaylistList = playList)
      isLoading.value = false
    }

    is Error -> {
      // Handle error here
      profileState.value = profileState.value.copy(error = "Error fetching playlist data")
      isLoading.value = false
    }
  }
}
