/*
 * Renders each view state from the playlist view model through the type-1 collector.
 */
package app.playlistdetail

import com.zenvevio.playlistdetail.PlaylistDetailFragment

internal suspend fun ModelEventCollector(fragment: PlaylistDetailFragment) {
    fragment.viewModel.eventFlow.collect(PlaylistDetailStateCollector(1, fragment))
}
