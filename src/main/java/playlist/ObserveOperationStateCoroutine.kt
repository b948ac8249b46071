package playlist

import com.zenvevio.playlist.PlaylistFragment

/**
 * Runs the observe.operationState coroutine work.
 */
internal suspend fun PlaylistFragment.observeOperationState() {
    // Index 3 handles values as update results with their own snackbars.
    viewModel.operationState.collect(PlaylistStateCollector(this, 3))
}
