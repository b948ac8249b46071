/*
 * Collects the view model's pageFlow with a PlaylistStateCollector of kind 6, suspending while
 * collection runs.
 */
package playlist

import com.zenvevio.playlist.PlaylistFragment

public suspend fun PlaylistFragment.collectSecondJob() {
    viewModel.pageFlow.collect(
        PlaylistStateCollector(
            this,
            kind = 6
        )
    )
}
