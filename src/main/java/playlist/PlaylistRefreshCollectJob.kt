/*
 * Collects refreshViewModel's state with a PlaylistStateCollector of kind 7, suspending while
 * collection runs.
 */
package playlist

import com.zenvevio.playlist.PlaylistFragment

public suspend fun PlaylistFragment.refreshCollectJob() {
    refreshViewModel.state.collect(
        PlaylistStateCollector(
            this,
            kind = 7
        )
    )
}
