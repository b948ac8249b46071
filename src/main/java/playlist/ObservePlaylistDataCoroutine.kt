package playlist

import com.zenvevio.playlist.PlaylistFragment

/**
 * Runs the observe.playlistData coroutine work.
 */
internal suspend fun PlaylistFragment.observePlaylistData() {
    // Index 0 sends each value to the playlist-data branch.
    viewModel.playlistData.collect(PlaylistStateCollector(this, 0))
}
