/*
 * Holds the nutrition category result as a StateFlow that starts at a default CategoryResult() and
 * starts loading as soon as the view model is created.
 */
package com.zenvevio.nutrition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.CategoryResult
import io.sentry.zzdd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.nutrition.CategoryLoader

class NutritionCategoryViewModel(
    val hub: zzdd
) : ViewModel() {
    val categoryResultState = MutableStateFlow(CategoryResult())
    val categoryResultFlow: StateFlow<CategoryResult> = categoryResultState

    init {
        // This runs in viewModelScope, so the initial load is cancelled if the view model is
        // cleared first.
        viewModelScope.launch {
            loadCategories()
        }
    }

    /** Loads the nutrition sub-categories (also the error state's Try again). */
    suspend fun loadCategories() = CategoryLoader(this).load()
}
