package com.zenvevio.nutrition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.TaggedHandler
import app.data.VideoSource
import app.nutrition.IdleState
import app.nutrition.NutritionLoadState
import app.nutrition.SearchResultsLoader
import app.nutrition.DetailsLoader
import app.nutrition.NutritionViewState
import app.nutrition.SealedState
import app.result.Error
import app.result.Success
import kotlinx.coroutines.Job
import com.zenvevio.data.SearchResult
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import io.sentry.zzdd
import io.sentry.zzdh
import javax.inject.Inject
import app.hilt.fragment.FilteredFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NutritionViewModel @Inject constructor(
    val repository: zzdd,
    val searchClient: zzdh,
    val api: TaggedHandler,
    savedStateHandle: SavedStateHandle,
    val videoApi: TaggedHandler,
    val playbackApi: VideoSource
) : ViewModel() {

    var task: Job? = null

    private val _state = MutableStateFlow(NutritionViewState())
    val state: MutableStateFlow<NutritionViewState> = _state

    val query = MutableStateFlow("")

    /** The search field's text without the empty and blank queries, which are not searched. */
    @Suppress("UNCHECKED_CAST")
    val queryFlow: Flow<String> = FilteredFlow(query, 4) as Flow<String>

    /**
     * Results read as loading until the first search returns.
     */
    val searchResultState = MutableStateFlow(SearchResult(isLoading = true))
    val results: StateFlow<SearchResult> = searchResultState

    val detailsState = MutableStateFlow<SealedState>(IdleState.INSTANCE)
    val items: StateFlow<SealedState> = detailsState

    val playbackUrl = MutableStateFlow(PlaybackStreamUrlDto(null, ArrayList()))
    val playback: StateFlow<PlaybackStreamUrlDto> = playbackUrl

    lateinit var categoryKey: String

    val tabPosition: Int

    fun search(query: String?) {
        // Once a page is loaded, a further page request is ignored while one is still loading
        if ((_state.value.size ?: 0) > 0) {
            if (_state.value.isLoading == NutritionLoadState.LOADING_PAGE) return
            _state.value = _state.value.copy(isLoading = NutritionLoadState.LOADING_PAGE)
        }
        // A newer search cancels the one still running, so only the latest sets the results.
        task?.cancel()
        task = viewModelScope.launch(block = SearchResultsLoader(this, query))
    }

    fun setDetailsState(transform: (Any?) -> Any) {
        detailsState.value = transform(detailsState.value) as SealedState
    }

    init {
        categoryKey = ""

        // A missing tab defaults to 0, which searches with null. Other tabs search by categoryKey,
        // which is "" when no category was saved.
        tabPosition = savedStateHandle.get<Int>(KEY_TAB_POSITION) ?: 0
        categoryKey = savedStateHandle.get<String>(KEY_POST_CATEGORY) ?: ""
        if (tabPosition == 0) {
            search(null)
        } else {
            search(categoryKey)
        }
    }

    /** The playback item built for the recipe's video, once its stream url has come. */
    var playbackItem: Any? = null

    /** Loads the recipe at [contentId] (and its video, when it has one) into [detailsState]. */
    suspend fun loadNutritionDetails(contentId: String) = DetailsLoader(this, contentId).invoke(viewModelScope)

    /** Takes a nutrition search's answer as the search results. */
    fun handleSearchResult(result: Any?) {
        when (result) {
            is Success<*> -> searchResultState.value = result.data as SearchResult
            is Error -> searchResultState.value = searchResultState.value.copy(isError = true, isLoading = false)
        }
    }

    companion object {
        private const val KEY_TAB_POSITION = "KEY_TAB_POSITION"
        private const val KEY_POST_CATEGORY = "KEY_POST_CATEGORY"
    }
}
