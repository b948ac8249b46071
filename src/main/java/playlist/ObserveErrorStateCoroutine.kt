package playlist

import com.zenvevio.playlist.PlaylistFragment

/**
 * Runs the observe.errorState coroutine work.
 */
internal suspend fun PlaylistFragment.observeErrorState() {
    // Index 4 handles values as delete results, not as general errors.
    viewModel.errorState.collect(PlaylistStateCollector(this, 4))

}
