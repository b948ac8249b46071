/*
 * Collects the fragment view model's view state flow with the mode-0 collector, suspending while
 * collection lasts.
 */
package playlist

import com.zenvevio.playlist.CustomPlaylistFragment

class PlaylistCollectCoroutine(private val fragment: CustomPlaylistFragment) {
    suspend fun run() {
        fragment.viewModel.viewStateFlow.collect(PlaylistStateCollector2(fragment, 0))
    }
}
