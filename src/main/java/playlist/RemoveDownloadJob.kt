/*
 * Marks the state busy, then asks watchlistStore to remove a download. On Error the state is
 * updated with variant 3; on Success the video is dropped through removeVideo. loadingState is
 * cleared in both cases.
 */
package playlist

import app.result.Error
import app.result.Success
import com.zenvevio.playlist.PlayListViewModel

internal suspend fun PlayListViewModel.removeDownloadJob(videoId: Int) {
    updateState(PlaylistStateUpdater(this, 2))
    loadingState.value = viewState.value.isLoading == PlayListPageType.INITIAL_PAGE
    when (watchlistStore.removeDownload(videoId)) {
        is Error -> { updateState(PlaylistStateUpdater(this, 3)); loadingState.value = false }
        is Success -> { removeVideo(videoId); loadingState.value = false }
    }
}
