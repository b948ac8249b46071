/*
 * Suspends while collecting the refresh view model's state and ignores every value.
 */
package playlist

import com.zenvevio.playlist.CustomPlaylistFragment

internal suspend fun CustomPlaylistFragment.refreshPlaylistCoroutine() {
    refreshViewModel.value.state.collect {
    }
}
