/*
 * Loads the next page of a playlist section into the view model's state. It first marks loading
 * and clears any error, then requests the page after the last seen cursor. On failure it sets a
 * PaginationError if pagination reports more data available, or an InitialPageError otherwise. On
 * success it appends the videos and replaces the title and pagination.
 */
package sectiondetail.ui

import app.result.Error
import app.result.Success

import com.zenvevio.sectiondetail.SectionDetailViewModel

import java.util.Objects

import kotlinx.coroutines.flow.update

import android.util.Log
import explore.LoadingState as LoadingType

suspend fun SectionDetailViewModel.loadNextPage() {
    // The loading type comes from the pagination held before this request.
    mutableState.update {
        mutableState.value.copy(
            loadingType = if (mutableState.value.pagination.moreDataAvailable) LoadingType.NEXT_PAGE else LoadingType.INITIAL_PAGE,
            error = null)
    }

    val nextPageId = mutableState.value.pagination.lastSeenText
    // A null cursor is sent as an empty string.
    when (val result = repository.getPlaylistSection(sectionName, sectionExId, nextPageId.orEmpty())) {
        is Error -> mutableState.update {
            mutableState.value.copy(
                loadingType = null,
                error = if (mutableState.value.pagination.moreDataAvailable) PaginationError() else InitialPageError(result.message)
            )
        }

        is Success -> {
            Objects.toString(result.data.pagination)
            Log.d("SectionDetail", Objects.toString(result.data.pagination))
            // Copies the held list before appending, so earlier pages stay first: 20 held plus 20
            // fetched gives 40.
            val currentVideos = mutableState.value.videos.toMutableList().apply {
              addAll(result.data.videos)
            }
            mutableState.update {
                mutableState.value.copy(
                    loadingType = null,
                    title = result.data.title,
                    videos = currentVideos,
                    pagination = result.data.pagination,
                    error = null
                )
              }
        }
    }
}
