package playlist

import com.zenvevio.playlist.PlaylistFragment

/**
 * Runs the observe.loadMore coroutine work.
 */
internal suspend fun PlaylistFragment.observeLoadMore() {
    // Index 1 treats each value as a Boolean flag.
    viewModel.loadMoreState.collect(PlaylistStateCollector(this, 1))
}
