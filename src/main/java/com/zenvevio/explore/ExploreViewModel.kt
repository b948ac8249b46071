/*
 * Holds the explore screen's state in a state flow and starts loading the first page when created.
 * Loading and paging run in ExploreLoadCoroutine and ExploreNextPageCoroutine, which both receive
 * this view model. reload and applyFilters reset the list and the pagination before loading again.
 * resolvePlaylistThumbnail fills in a playlist's hasRecords and thumbnail from a source chosen by
 * its type, and returns the playlist unchanged on failure.
 */
package com.zenvevio.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.Pagination
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import app.coroutines.TaggedHandler as ContentRepository
import app.explore.ExploreLoadCoroutine
import app.explore.ExploreNextPageCoroutine
import app.explore.ExploreViewState
import com.zenvevio.data.PlaylistHasRecordResult
import com.zenvevio.data.Video
import com.zenvevio.data.VideoFilter
import explore.LoadingState
import io.sentry.zzdd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.PlaylistLoader as PlaylistRepository
import app.data.VideoSource as PlaylistVideosRepository
import app.data.VideoSearcher as VideoRepository
import app.result.Error as ApiError
import app.result.Success as ApiSuccess

class ExploreViewModel(
    val repository: ContentRepository,
    val videoRepository: VideoRepository,
    val playlistSource: zzdd,
    val playlistInteractor: PlaylistRepository,
    val thumbnailFetcher: PlaylistVideosRepository,
    val hasRecordsSource: zzdd,
) : ViewModel() {
  /**
   * The screen starts with no videos, no filters, Pagination.initial and a total of 0.
   */
  private val _viewState = MutableStateFlow(
    ExploreViewState(
      null,
      null,
      "",
      emptyList(),
      emptyList(),
      emptyList(),
      emptyList(),
      Pagination.initial,
      0
    )
  )
  val viewState = _viewState

  init {
    viewModelScope.launch {
      // first page of videos, with the creators
      ExploreLoadCoroutine(this@ExploreViewModel)(this)
    }
  }

  /**
   * Types other than favourites, custom, shared and downloads are returned as they are.
   */
  suspend fun resolvePlaylistThumbnail(playlist: Playlist): Playlist {
    when (playlist.type) {
      PlaylistType.FAVOURITES -> {
        val result = playlistSource.zzi()
        return if (result is ApiSuccess) {
          // On success the result data is read as a PlaylistHasRecordResult for both fields.
          playlist.copy(hasRecords = (result.data as PlaylistHasRecordResult).hasRecords, thumbNailUrl = (result.data as PlaylistHasRecordResult).thumbNailUrl)
        } else playlist
      }
      PlaylistType.CUSTOM_PLAYLIST, PlaylistType.SHARED_PLAYLIST -> {
        // Fetches the first page only. Any video there means the playlist has records, and the
        // first video's thumbnail URL becomes the playlist thumbnail, or empty if there are none.
        val result = playlistInteractor.fetchVideos(playlist, 1, null)
        return if (result is ApiSuccess) {
          val response = result.data
          val hasRecords = response.videos.isNotEmpty()
          val thumbnailUrl = response.videos.firstOrNull()?.thumbnailUrl.orEmpty()
          playlist.copy(
            hasRecords = hasRecords,
            thumbNailUrl = thumbnailUrl
          )
        } else playlist
      }
      PlaylistType.DOWNLOADS -> {
        // An error returns the playlist untouched; on success the data is read as a list of
        // videos, as in the other branches.
        return when (val result = thumbnailFetcher.loadVideos()) {
          is ApiError -> playlist
          is ApiSuccess -> {
            val videos = result.data as List<Video>
            val hasRecords = videos.isNotEmpty()
            val thumbnail = videos.firstOrNull()?.thumbnail.orEmpty()
            playlist.copy(hasRecords = hasRecords, thumbNailUrl = thumbnail)
          }
        }
      }
      else -> return playlist
    }
  }

  fun loadNextPage() {
    viewModelScope.launch {
      // Marks NEXT_PAGE before fetching, so the loader's visibility callback will not start a
      // second request in the meantime; the page's pagination is kept, so the next call asks for
      // the page after it.
      ExploreNextPageCoroutine(this@ExploreViewModel)(this)
    }
  }

  fun reload() {
    viewModelScope.launch {
      // The reset comes first, so the list shows INITIAL_PAGE with no rows and paging starts over;
      // the copy keeps filterApplied.
      _viewState.update {
        it.copy(
          loadingState = LoadingState.INITIAL_PAGE,
          videoList = emptyList(),
          pagination = Pagination.initial
        )
      }
      ExploreLoadCoroutine(this@ExploreViewModel)(this)
    }
  }

  /** The filters applied in the filter panel: the list starts again from the first page with them. */
  fun applyFilters(filters: List<Pair<Long, VideoFilter>>) {
    // The filters are stored before reload, which leaves filterApplied untouched, so the state
    // still holds them when the first page is loaded again.
    _viewState.update { it.copy(filterApplied = filters) }
    reload()
  }
}
