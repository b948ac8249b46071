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
import app.coroutines.TaggedHandler as AppRepository
import app.data.VideoSearcher as VideoSearchRepository
import app.data.VideoSearcher
import app.data.VideoUseCases
import app.playlistdetail.CategoryEnabledCheck
import app.playlistdetail.NextPageLoader
import app.playlistdetail.PlaylistFetchCoroutine
import app.playlistdetail.loadPlaylistPageSuspend
import app.playlistdetail.loadPlaylistSectionsSuspend
import app.result.ApiResult
import com.zenvevio.data.PlaylistResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@HiltViewModel
class PlaylistDetailViewModel @Inject constructor(
    private val appRepository: AppRepository,
    videoSearchRepository: VideoSearchRepository,
    val videoUseCases: VideoUseCases,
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
    val sectionName: String = savedStateHandle.get<String>("sectionName").orEmpty()
    val modiFilterTag = savedStateHandle.get<String>("filterTag").orEmpty()

    var isLoading = false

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
    val state: MutableStateFlow<PlaylistDetailViewState> = mutableState

    // Loading is started once the state flow above is created.
    init {
        loadPlaylist()
    }

    fun refresh(refreshRemoteData: Boolean) {
        viewModelScope.launch {
            // The first page of the program's videos replaces the list (loadPlaylistPageSuspend clears it).
            loadPlaylistPageSuspend(false)
        }
    }

    /**
     * With a section name, videos are replaced by the section list fetched with modiFilterTag.
     * Otherwise category headers are appended to allModiTags and videos load through refresh.
     */
    fun loadPlaylist() {
        if (sectionName.isNotBlank()) {
            viewModelScope.launch {
                loadPlaylistSectionsSuspend()
            }
        } else {
            viewModelScope.launch {
                // Whether the program's category is enabled, then its videos.
                (CategoryEnabledCheck(this@PlaylistDetailViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
                // refresh launches its own coroutine, so this one ends without waiting for the
                // videos. Passing false means refreshRemoteData is off for this load.
                refresh(refreshRemoteData = false)
            }
        }
    }

    // Members the page's loaders, collectors and controller use.

    val viewState: MutableStateFlow<PlaylistDetailViewState> get() = mutableState
    val eventFlow: StateFlow<PlaylistDetailViewState> get() = mutableState
    val filterFlow: MutableStateFlow<PlaylistDetailViewState> get() = mutableState

    val playlistRepository: AppRepository get() = appRepository
    val categoryRepository: AppRepository get() = appPreferences
    val videoRepository: VideoSearcher get() = videoSearcher
    val achievementRepository: zzdg get() = analyticsLogger
    val multiHandler: zzdd get() = hub

    /** The program's id: its videos, its category and its progress tracker. */
    val selectedCategoryId: String get() = playlistId
    val trackerId: String get() = playlistId

    /** A program opened by its id (not one of its named sections) shows its progress tracker. */
    val isTrackerEnabled: Boolean get() = sectionName.isBlank() && playlistId.isNotBlank()

    /** The tag the filtered search is narrowed to. */
    val selectedFilter: String get() = modiFilterTag
    val filterTagAlt: String get() = modiFilterTag

    var categoryEnabled = false

    @JvmName("updateLoading") // isLoading's setter already has the name setLoading
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /** Loads the page again (the shared refresh). */
    fun reset() = loadPlaylist()

    /** Marks the page as loading while the filter sheet's selection is applied. */
    fun refresh() = setLoading(true)

    /** The program's next page of videos, or its first page again. */
    fun loadVideos(loadNextPage: Boolean) {
        viewModelScope.launch { loadPlaylistPageSuspend(loadNextPage) }
    }

    /** The next page of the filtered search. */
    suspend fun loadFilteredVideos() = coroutineScope {
        (NextPageLoader(this@PlaylistDetailViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    /** A page of the program's videos after [lastSeen] (the first page when null). */
    @Suppress("UNCHECKED_CAST")
    suspend fun playlistFetchCoroutine(lastSeen: String?): ApiResult<PlaylistResult> = coroutineScope {
        val query = Ref.ObjectRef<String>().also { it.element = lastSeen.orEmpty() }
        (PlaylistFetchCoroutine(this@PlaylistDetailViewModel, query, null) as suspend CoroutineScope.() -> Any?)(this) as ApiResult<PlaylistResult>
    }
}
