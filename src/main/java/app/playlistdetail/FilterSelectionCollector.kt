/*
 * Feeds each video filter selection event into the type-3 collector, which resets paging and
 * reloads the videos.
 */
package app.playlistdetail

import com.zenvevio.playlistdetail.PlaylistDetailFragment

internal suspend fun FilterSelectionCollector(fragment: PlaylistDetailFragment) {
    fragment.videoFilterViewModel.eventsFlow.collect(PlaylistDetailStateCollector(3, fragment))
}
