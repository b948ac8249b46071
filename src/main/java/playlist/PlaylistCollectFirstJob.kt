/*
 * Collects the view model's playlistFlow with a PlaylistStateCollector of kind 5, suspending while
 * collection runs.
 */
package playlist

import com.zenvevio.playlist.PlaylistFragment

public suspend fun PlaylistFragment.collectFirstJob() {
    viewModel.playlistFlow.collect(
        PlaylistStateCollector(
            this,
            kind = 5
        )
    )
}
