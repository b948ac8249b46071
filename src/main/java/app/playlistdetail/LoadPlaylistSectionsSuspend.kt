/*
 * Loads a playlist's posts section and its video sections in parallel and writes both into the
 * view model's state. The loader is set and any old error is cleared up front. Posts are awaited
 * first, and a failure there leaves the state unchanged. A failure of the tracker request records
 * an InitialPageError and stops the loader. loadingType is reset after both requests have been
 * awaited.
 */
package app.playlistdetail

import app.result.Error
import app.result.Success
import com.zenvevio.data.PostSection
import com.zenvevio.playlistdetail.PlaylistDetailViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

suspend fun PlaylistDetailViewModel.loadPlaylistSectionsSuspend() {
    // Set loading states
        state.value =
            state.value.copy(
                loadingType = LoadState.INITIAL_PAGE,
                error = null
            )

    coroutineScope {
        val postsDeferred =
            async {
                fetchPlaylistDataSuspend()
            }

        val playlistDeferred =
            async {
                fetchPlaylistTrackerSuspend()
            }

        when (val result = postsDeferred.await()) {
            is Success -> {
                // The cast is unchecked, so a list of another element type only fails later, when
                // its elements are read as PostSection.
                @Suppress("UNCHECKED_CAST")
                state.update { state.value.copy(postsSection = result.data as List<PostSection>) }
            }

            is Error -> {}
        }

        when (val result = playlistDeferred.await()) {
            is Error -> {
                val errorMessage = result.message
                // Any postsSection already stored is kept, but the video sections and titles are
                // not updated.
                state.value =
                    state.value.copy(loadingType = null, error = InitialPageError(errorMessage))
            }

            is Success -> {
                // If result.data is null, title, description and coverUrl become null and
                // videoSection becomes an empty list.
                state.value =
                    state.value.copy(
                        title = result.data?.title,
                        description = result.data?.description,
                        coverUrl = result.data?.coverUrl,
                        videoSection = result.data?.videoSections.orEmpty(),
                        error = null,
                        filterTag = playlistId,
                        sectionName = sectionName,
                    )
            }
        }

        // stop the loader once both requests have completed
        if (postsDeferred.isCompleted && playlistDeferred.isCompleted) {
            state.update { state.value.copy(loadingType = null) }
        }
    }
}
