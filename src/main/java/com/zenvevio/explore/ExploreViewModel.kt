package com.zenvevio.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.Pagination
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import content.ContentRepository
import app.explore.ExploreViewState
import explore.LoadingState
import io.sentry.zzdd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.PlaylistRepository
import repository.PlaylistVideosRepository
import repository.VideoRepository
import result.ApiError
import result.ApiSuccess

class ExploreViewModel(
    val repository: ContentRepository,
    val videoRepository: VideoRepository,
    val playlistSource: zzdd,
    val playlistInteractor: PlaylistRepository,
    val thumbnailFetcher: PlaylistVideosRepository,
    val hasRecordsSource: zzdd,
) : ViewModel() {
  /**
   * Starts with no loading state, empty lists, initial pagination and a total of 0.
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
  val viewState: StateFlow<ExploreViewState> = _viewState

  init {
    viewModelScope.launch {
      // first page of videos
      val result = videoRepository.getVideos(_viewState.value.pagination.currentPage)
      // On an error the state is left untouched.
      if (result is ApiSuccess) {
        _viewState.update { it.copy(loadingState = null, videoList = result.value) }
      }
    }
  }

  /**
   * Fills hasRecords and thumbnail according to the playlist type. Any ApiError, and any type not
   * listed, returns the playlist unchanged.
   */
  suspend fun resolvePlaylistThumbnail(playlist: Playlist): Playlist {
    when (playlist.type) {
      PlaylistType.ONE -> {
        val result = playlistSource.zzi()
        return if (result is ApiSuccess) {
          playlist.copy(hasRecords = result.value.hasRecords, thumbnail = result.value.thumbNailUrl)
        } else playlist
      }
      PlaylistType.TWO, PlaylistType.THREE -> {
        val result = playlistInteractor.fetchPlaylist(playlist, 1, null)
        return if (result is ApiSuccess) {
          val response = result.value
          val hasRecords = response.videos.isNotEmpty()
          // With no videos the thumbnail becomes an empty string, not null.
          val thumbnailUrl = response.videos.firstOrNull()?.thumbnailUrl.orEmpty()
          playlist.copy(
            hasRecords = hasRecords,
            thumbnail = thumbnailUrl
          )
        } else playlist
      }
      PlaylistType.FOUR -> {
        return when (val result = thumbnailFetcher.fetchVideos()) {
          is ApiError -> playlist
          is ApiSuccess -> {
            val videos = result.value
            val hasRecords = videos.isNotEmpty()
            val thumbnail = videos.firstOrNull()?.thumbnail.orEmpty()
            playlist.copy(hasRecords = hasRecords, thumbnail = thumbnail)
          }
        }
      }
      else -> return playlist
    }
  }

  fun loadNextPage() {
    viewModelScope.launch {
      // Marks NEXT_PAGE before fetching, so the loader's visibility callback will not start a
      // second request in the meantime.
      _viewState.update { it.copy(loadingState = LoadingState.NEXT_PAGE) }
      val result = videoRepository.getVideos(_viewState.value.pagination.nextPage)
      _viewState.update {
        if (result is ApiSuccess) {
          // New videos are appended after the existing ones. On failure the list is kept and only
          // the loading flag is cleared.
          it.copy(loadingState = null, videoList = it.videoList + result.value)
        } else {
          it.copy(loadingState = null)
        }
      }
    }
  }

  fun reload() {
    viewModelScope.launch {
      // Clears the list and resets pagination before the fetch, so the controller shows nothing
      // rather than stale rows.
      _viewState.update {
        it.copy(
          loadingState = LoadingState.INITIAL_PAGE,
          videoList = emptyList(),
          pagination = Pagination.initial
        )
      }
      val result = videoRepository.getVideos(Pagination.initial.currentPage)
      _viewState.update {
        // If this fails, the list stays empty with no loading state, so the controller shows the
        // empty message.
        if (result is ApiSuccess) {
          it.copy(loadingState = null, videoList = result.value)
        } else {
          it.copy(loadingState = null)
        }
      }
    }
  }
}
