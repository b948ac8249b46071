/*
 * Loads one page of playlist videos into the view model's state. It either starts a fresh first
 * page or appends the next page to the videos already shown. The page request runs in an async
 * child, and for first pages only the achievement tracker is fetched at the same time. Both finish
 * inside coroutineScope before the function returns. loadingType blocks a second next-page load
 * while one is running and is cleared on both success and error.
 */
package app.playlistdetail

import app.result.Error
import app.result.Success
import com.zenvevio.data.ProgramAchievementTracker
import com.zenvevio.playlistdetail.PlaylistDetailViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

suspend fun PlaylistDetailViewModel.loadPlaylistPageSuspend(loadNextPage: Boolean) {
    // Set loading states
    var pageToLoad: String?
    if (loadNextPage) {
        if (state.value.loadingType != null) {
            // Ignore new page loads while we are already loading a page
            return
        }
        state.value = state.value.copy(loadingType = LoadState.NEXT_PAGE)
        // The next-page cursor is the text form of lastSeen from the pagination stored by the last
        // successful load.
        pageToLoad = state.value.pagination.lastSeen.toString()
    } else {
        // A first-page load empties the video list so that the result replaces it, and it sends a
        // null cursor.
        state.value =
            state.value.copy(
                loadingType = LoadState.INITIAL_PAGE,
                videos = emptyList()
            )
        pageToLoad = null
    }

    coroutineScope {
        val playlistDeferred =
            async {
                // Starts before the tracker fetch so that the page request and the tracker request
                // run at the same time.
                playlistFetchCoroutine(pageToLoad)
            }

        var tracker: ProgramAchievementTracker? = null

        if (!loadNextPage) {
            if (isTrackerEnabled) {
                tracker =
                    achievementRepository.fetchTracker(trackerId = trackerId).dataOrNull() as ProgramAchievementTracker?
            }
        }

        if (tracker != null) {
            state.update { state.value.copy(programProgressTracker =tracker) }
        }

        when (val result = playlistDeferred.await()) {
            is Success -> {
                // Appends to the current list. After a first-page load the list was emptied, so it
                // holds only the new page. On a next page, 20 shown plus 20 fetched gives 40.
                val newVideos = state.value.videos.toMutableList()
                newVideos.addAll(result.data.videos)

                state.value =
                    state.value.copy(
                        loadingType = null,
                        title = result.data.title,
                        description = result.data.description,
                        coverUrl = result.data.coverUrl,
                        videos = newVideos,
                        pagination = result.data.pagination,
                        error = null,
                        enableDays = isTrackerEnabled
                    )
            }

            is Error -> {
                val errorMessage = result.message
                // loadingType still holds the value set at the start, so it decides whether the
                // failure is recorded as an InitialPageError or a PaginationError.
                if (state.value.loadingType == LoadState.INITIAL_PAGE) {
                    state.value =
                        state.value.copy(loadingType = null, error = InitialPageError(errorMessage))
                } else {
                    state.value =
                        state.value.copy(
                            loadingType = null,
                            error = PaginationError(errorMessage)
                        )
                }
            }
        }
    }
}
