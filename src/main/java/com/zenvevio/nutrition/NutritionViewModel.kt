package com.zenvevio.nutrition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.VideoSource
import app.nutrition.IdleState
import app.nutrition.NutritionLoadState
import app.nutrition.NutritionViewState
import app.nutrition.SealedState
import app.prefs.Preferences
import app.tasks.TaskHandle
import com.zenvevio.data.SearchResult
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import io.sentry.zzdd
import io.sentry.zzdh
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NutritionViewModel @Inject constructor(
    private val analytics: zzdd,
    private val sentryLogger: zzdh,
    private val preferences: Preferences,
    savedStateHandle: SavedStateHandle,
    private val repository: VideoSource,
    private val userPreferences: Preferences
) : ViewModel() {

    var task: TaskHandle? = null

    private val _state = MutableStateFlow(NutritionViewState())
    val state: StateFlow<NutritionViewState> = _state

    val query = MutableStateFlow("")

    /**
     * Results read as loading until the first search returns.
     */
    private val _results = MutableStateFlow(SearchResult(isLoading = true))
    val results: StateFlow<SearchResult> = _results

    private val _items = MutableStateFlow<SealedState>(IdleState)
    val items: StateFlow<SealedState> = _items

    private val _playback = MutableStateFlow(PlaybackStreamUrlDto(null, ArrayList()))
    val playback: StateFlow<PlaybackStreamUrlDto> = _playback

    lateinit var categoryKey: String

    val tabPosition: Int

    fun search(query: String?) {
        // Once a page is loaded, a further page request is ignored while one is still loading
        if ((_state.value.size ?: 0) > 0) {
            if (_state.value.isLoading == NutritionLoadState.LOADING_PAGE) return
            _state.value = _state.value.copy(isLoading = NutritionLoadState.LOADING_PAGE)
        }
        // Searches are not cancelled, so whichever finishes last sets the results.
        viewModelScope.launch {
            _results.value = repository.search(query)
        }
    }

    private fun update(transform: (SealedState) -> SealedState) {
        _items.value = transform(_items.value)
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

    companion object {
        private const val KEY_TAB_POSITION = "KEY_TAB_POSITION"
        private const val KEY_POST_CATEGORY = "KEY_POST_CATEGORY"
    }
}
