package com.zenvevio.playlistdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.zzdg
import com.zenvevio.data.Pagination
import com.zenvevio.data.ProgramAchievementTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.zzdd
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playlist.LoadState
import app.playlistdetail.PlaylistDetailViewState
import repository.AppRepository
import usecases.VideoSearchRepository
import app.data.VideoSearcher
import app.data.VideoUseCases

@HiltViewModel
class PlaylistDetailViewModel @Inject constructor(
    private val appRepository: AppRepository,
    videoSearchRepository: VideoSearchRepository,
    private val videoUseCases: VideoUseCases,
    private val appPreferences: AppRepository,
    private val analyticsLogger: zzdg,
    private val hub : zzdd,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val videoSearcher: VideoSearcher = videoSearchRepository

    /**
     * A missing key gives an empty string, never null, so an absent playlistId reaches the
     * repository as "".
     */
    val playlistId = savedStateHandle.get<String>("playlistId").orEmpty()
    /**
     * A blank sectionName, including a missing key, selects the category branch of loadPlaylist.
     */
    private val sectionName: String = savedStateHandle.get<String>("sectionName").orEmpty()
    val modiFilterTag = savedStateHandle.get<String>("filterTag").orEmpty()

    var isLoading = false

    // Loading is started before the state flow below is created.
    init {
        loadPlaylist()
    }

    private val mutableState = MutableStateFlow(
        PlaylistDetailViewState(
            LoadState.INITIAL_PAGE,
            null,
            null,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            Pagination.initial,
            null,
            emptyList(),
            null,
            false,
            0,
            0,
            null,
            ProgramAchievementTracker()
        )
    )
    val state: StateFlow<PlaylistDetailViewState> = mutableState

    fun refresh(refreshRemoteData: Boolean) {
        viewModelScope.launch {
            val videos = appRepository.getVideosByPlaylist(
                refreshRemoteData = refreshRemoteData,
                playlistId = playlistId
            )
            // Fetched videos are appended to the current list, not swapped in, so each call adds
            // its whole result again.
            mutableState.update { current -> current.copy(videos = current.videos + videos) }
        }
    }

    /**
     * With a section name, videos are replaced by the section list fetched with modiFilterTag.
     * Otherwise category headers are appended to allModiTags and videos load through refresh.
     */
    fun loadPlaylist() {
        if (sectionName.isNotBlank()) {
            viewModelScope.launch {
                val sectionVideos = appRepository.getVideoPlaylist(
                    playlistDetail = modiFilterTag,
                    playlistId = playlistId
                )
                mutableState.update { current -> current.copy(videos = sectionVideos) }
            }
        } else {
            viewModelScope.launch {
                val categories = appRepository.getCategoryNames()
                // Starts from the current tags, so a second call appends another full set of
                // category headers.
                val existing = mutableState.value.allModiTags.toMutableList()
                val catHeaders = categories.map { PlaylistDetailItemType.CategoryHeaderItem(category = it) }
                existing.addAll(catHeaders)
                mutableState.update { it.copy(allModiTags = existing) }
                // refresh launches its own coroutine, so this one ends without waiting for the
                // videos. Passing false means refreshRemoteData is off for this load.
                refresh(refreshRemoteData = false)
            }
        }
    }
}
