/*
 * Loads one page of playlist videos and merges it into the view state. The state is first reset
 * for page 1, or updated for later pages. The source then depends on type: custom playlists come
 * from videoStore using the last-seen cursor with a count of 5, and all other types come from
 * playlistApi by page number. On success the new videos are appended to the existing list, and any
 * video still downloading starts a sync job. loadingState is set when the initial page is loading
 * and is cleared once a Success or Error arrives.
 */
package playlist

import androidx.lifecycle.viewModelScope
import app.data.PlaylistFetcher
import app.data.PlaylistVideoLoader
import app.result.Error
import app.result.Success
import com.zenvevio.data.PlaylistType
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.playlist.PlayListViewModel
import kotlinx.coroutines.launch

internal suspend fun PlayListViewModel.playlistPageLoader(page: Int, pageId: String) {
    if (page == 1) {
        updateState(ResetPlaylistState(this))
    } else {
        updateState(PlaylistStateUpdater(this, 1))
    }

    // Read after updateState so that the reset or page update is already visible here.
    val currentState = viewState.value
    loadingState.value = currentState.isLoading == PlayListPageType.INITIAL_PAGE

    val playlistType = playlist?.type
    val result = if (playlistType != PlaylistType.CUSTOM_PLAYLIST) {
        (playlistApi as PlaylistVideoLoader).fetchVideos(playlist!!, page, pageId)
    } else {
        (videoStore as PlaylistFetcher).fetchPlaylist(
            playlist?.id ?: 0L,
            currentState.pagination.lastSeenText.orEmpty(),
            5
        )
    }

    if (result is Success) {
        val newVideoList = viewState.value.videoList.toMutableList()
        newVideoList.addAll(result.data.videos)

        val isFavourite = playlist?.type == PlaylistType.FAVOURITES
        val isLoading = viewState.value.isLoading
        // An empty first page stops here with the loaded state, except for weekly schedules, which
        // continue on to set the list.
        if (isLoading == PlayListPageType.INITIAL_PAGE && newVideoList.isEmpty()) {
            if (playlist?.type != PlaylistType.WEEKLY_SCHEDULE) {
                updateState(PlaylistLoadedState(this, result, isFavourite))
                loadingState.value = false
                return
            }
        }

        // Variant 2 of PlaylistStateUpdate sets the list and also clears isLoading.
        if (playlist?.type == PlaylistType.WEEKLY_SCHEDULE) {
            updateState(PlaylistStateUpdate(this, newVideoList, 2))
        } else {
            updateState(PlaylistPageState(this, result, isFavourite, newVideoList))
            val hasInProgress = newVideoList.any { it.downloadState == VideoDownloadState.DOWNLOADING }
            if (hasInProgress) {
                viewModelScope.launch {
                    playlistSyncJob()
                }
            }
        }

        loadingState.value = false
    } else if (result is Error) {
        updateState(PlaylistErrorState(this, page, result))
        loadingState.value = false
    }
}
