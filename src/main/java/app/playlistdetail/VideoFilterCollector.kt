/*
 * Sends each list of filter categories to the type-2 collector for display.
 */
package app.playlistdetail

import com.zenvevio.playlistdetail.PlaylistDetailFragment

internal suspend fun VideoFilterCollector(fragment: PlaylistDetailFragment) {
    fragment.videoFilterViewModel.categoriesStateFlow.collect(PlaylistDetailStateCollector(2, fragment))
}
