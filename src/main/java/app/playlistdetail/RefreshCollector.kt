/*
 * Resets both view models whenever the refresh state flow reports a required refresh.
 */
package app.playlistdetail

import com.zenvevio.playlistdetail.PlaylistDetailFragment

internal suspend fun RefreshCollector(fragment: PlaylistDetailFragment) {
    val refreshViewModel = fragment.refreshViewModel

    refreshViewModel.state.collect(PlaylistDetailStateCollector(0, fragment))
}
