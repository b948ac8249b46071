/*
 * Exposes program categories as a StateFlow of CategoryResult that starts from an empty result. On
 * creation it launches ProgramCategoriesLoader with this view model in viewModelScope, so the load
 * is cancelled when the view model is cleared.
 */
package com.zenvevio.programs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.CategoryResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import programs.ui.ProgramCategoriesLoader

class ProgramsViewModel() : ViewModel() {

    val mutableState = MutableStateFlow(CategoryResult())
    val state: StateFlow<CategoryResult> = mutableState

    init {
        viewModelScope.launch {
            ProgramCategoriesLoader(this@ProgramsViewModel).load()
        }
    }

}
