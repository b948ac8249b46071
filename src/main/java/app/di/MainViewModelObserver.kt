/*
 * Collects the activity view model's uiState with a StateCollector built from 2 and the activity.
 */
package app.di

import com.zenvevio.MainActivity
import app.hilt.fragment.StateCollector

class MainViewModelObserver(private val activity: MainActivity) {
    suspend fun observe() {
        val vm = activity.viewModelDelegate.value
        vm.uiState.collect(StateCollector(2, activity))
    }
}
