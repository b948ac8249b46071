/*
 * Holds the category screen's CategoryResult in a state flow and fills it by running
 * LoadCategoriesJob, once on creation in viewModelScope and again each time loadCategories is
 * called.
 */
package com.zenvevio.lifestyle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.CategoryResult
import io.sentry.zzdd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.hilt.fragment.LoadCategoriesJob

class LifeStyleCategoryViewModel(
    val repository: zzdd,
): ViewModel() {

    val _state = MutableStateFlow(CategoryResult())
    /**
     * Same flow instance as _state, so readers see every update the job makes.
     */
    val state: MutableStateFlow<CategoryResult> = _state
    init {
        viewModelScope.launch(block = LoadCategoriesJob(this))
    }

    /** Loads the sub-categories again (the error state's Try again). */
    suspend fun loadCategories() = LoadCategoriesJob(this).run()


}
