package playlist

import com.zenvevio.playlist.PlaylistFragment

/**
 * Runs the observe.watchlistStatus coroutine work.
 */
internal suspend fun PlaylistFragment.observeWatchlistStatus() {
    // Index 2 toggles the included view's visibility.
    viewModel.watchlistStatus.collect(PlaylistStateCollector(this, 2))
}
