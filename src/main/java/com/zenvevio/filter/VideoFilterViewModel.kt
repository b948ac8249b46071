/*
 * Holds the filter page state for the UI, which is the category list in categoriesFlow, plus the
 * user's working selection in selectedFilters. Creating the view model starts a fetch in
 * viewModelScope that is handed this instance. updateFilterDuration rewrites one category's
 * filters, keeps selectedFilters in step through selectFilter, and publishes the new list.
 * applyFilters copies the working selection into _selectedFilters, logs analytics, and emits it
 * once on events. clearSelection empties both selections.
 */
package com.zenvevio.filter

import app.analytics.AnalyticsLogger as AnalyticsEventsManager
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import com.zenvevio.data.DEFAULT_DURATION_LIST
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoFilterCategory
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.coroutines.TaggedHandler as ApiServicesProvider
import video.filter.FetchFiltersContinuation
import video.filter.VideoFilterViewState

class VideoFilterViewModel(
    val videoFilterHandler: ApiServicesProvider,
    val credentialsProvider: CredentialsManager,
    val analytics: AnalyticsEventsManager
): ViewModel() {

    /**
     * categoriesFlow is the writable state, and categoriesStateFlow is the same flow exposed
     * read-only.
     */
    val categoriesFlow = MutableStateFlow(VideoFilterViewState(false, null, emptyList()))
    val categoriesStateFlow: StateFlow<VideoFilterViewState> = categoriesFlow

    /**
     * This holds the last applied snapshot, while selectedFilters is edited on every click and
     * only copied here by applyFilters.
     */
    val _selectedFilters = MutableStateFlow<List<Pair<Long, VideoFilter>>>(emptyList())

    /**
     * There is no replay, so an apply with no collector is lost. One buffered slot lets tryEmit
     * hand a value to a slow collector without suspending.
     */
    val events = MutableSharedFlow<List<Pair<Long, VideoFilter>>>(extraBufferCapacity = 1)
    val eventsFlow = events.asSharedFlow()

    val selectedFilters = mutableListOf<Pair<Long, VideoFilter>>()
    val selectedCategories = mutableListOf<VideoFilterCategory>()

    init {
        // The IntRef and the LinkedHashMap start empty and are handed to the fetch together with
        // this view model.
        viewModelScope.launch { FetchFiltersContinuation(this@VideoFilterViewModel, IntRef(), LinkedHashMap()).fetchAll() }
    }

    fun applyFilters() {
        val filters = selectedFilters.toList()
        val bundle = Bundle()
        // The same Bundle is reused, so each event carries the user fields and only the current
        // filter's name. For example, three selected filters log three "user_apply_filters"
        // events, and an empty selection logs none.
        filters.forEach {
            bundle.putString("name", credentialsProvider.getCredentials()?.userName)
            bundle.putString("email", credentialsProvider.getCredentials()?.emailId)
            bundle.putString("applied_filters", it.second.name)
            analytics.firebaseAnalytics.logEvent("user_apply_filters", bundle)
        }
        _selectedFilters.value = filters
        // The emitted value is the snapshot just stored, and the result of tryEmit is ignored.
        events.tryEmit(_selectedFilters.value)
    }

    fun clearSelection() {
        _selectedFilters.value = emptyList()
        selectedFilters.clear()
        // The published category list is replaced by selectedCategories.
        categoriesFlow.value = categoriesFlow.value.copy(videoFilterList = selectedCategories)
    }

    fun removeSelectedFilter(filterId: String) {
        // Every pair with this filter id is removed, whatever category it was added under.
        selectedFilters.removeAll { it.second.id == filterId }
    }

    fun selectFilter(
        category: Long,
        filter: VideoFilter,
    ) {
        if (filter.isSelected) {
            // A range filter drops its earlier entry first, so it is never listed twice. Selector
            // filters are appended as given.
            val filterExists = filter is VideoFilter.RangeFilter
            if (filterExists) {
                // A range filter replaces its previous selection
                val index = selectedFilters.find { it.second.id == filter.id}
                if (index != null) {
                    removeSelectedFilter(filter.id)
                }
            }
            selectedFilters.add(Pair(category, filter))
        } else {
            // A deselected filter removes every entry with its id.
            removeSelectedFilter(filter.id)
        }
    }


    fun toggleCategoryExpanded(category: VideoFilterCategory) {
        // The new state is the negation of the passed category's isExpanded, not of the stored
        // copy.
        val videoFilterList = categoriesStateFlow.value.videoFilterList.map {
            var filter = it
            if(it.id == category.id) {
                filter = it.copy(isExpanded = !category.isExpanded)
            }
            filter
        }
        categoriesFlow.value = categoriesFlow.value.copy(videoFilterList = videoFilterList)
    }

    fun updateFilterDuration(
        id: Long,
        selectedVideoFilter: VideoFilter,
        durationValues: List<Float>,
    ) {
        // An unknown category id leaves filters null, and then nothing is updated.
        val filters = categoriesStateFlow.value.videoFilterList.find { it.id == id }?.filters
        val videoDurationFilter = filters?.map { item ->
            var newFilters = item
            if (item.id == selectedVideoFilter.id) {
                // For example, if durationValues matches DEFAULT_DURATION_LIST element by element,
                // isSelected becomes false and the filter leaves the selection. A different size
                // or any differing value selects it and replaces its earlier entry.
                newFilters = if (durationValues.isNotEmpty() && item is VideoFilter.RangeFilter) {
                    // The range counts as selected only when it differs from the default durations
                    item.copy(
                        valuesSelected = durationValues,
                        isSelected = !(durationValues.size == DEFAULT_DURATION_LIST.size &&
                            durationValues.zip(DEFAULT_DURATION_LIST).all { it.first == it.second })
                    )
                } else {
                    (item as VideoFilter.SelectorVideoFilter).copy(isSelected = !selectedVideoFilter.isSelected)
                }
                selectFilter(id, newFilters)
            } else if (item is VideoFilter.SelectorVideoFilter) {
                newFilters = (item as VideoFilter.SelectorVideoFilter).copy(isSelected = false)
                selectFilter(id, newFilters)
            }
            newFilters
        }
        // Only the matching category receives the rewritten filters, and the other categories are
        // kept as they are.
        val videoFilterList = videoDurationFilter?.let { durationFilterList ->
            categoriesStateFlow.value.videoFilterList.map {
                var filter = it
                if (it.id == id) {
                    filter = it.copy(filters = durationFilterList)
                }
                filter
            }
        }
        videoFilterList?.let {
            categoriesFlow.value = categoriesFlow.value.copy(videoFilterList = it)
        }
    }
}
