package app.home

import androidx.lifecycle.viewModelScope
import com.zenvevio.home.HomeViewModel
import kotlinx.coroutines.launch

/**
 * Launches the home data collection in [viewModelScope], so it is cancelled when the
 * ViewModel is cleared.
 */
class HomeDataLauncher(private val viewModel: HomeViewModel) {
    fun launch() {
        viewModel.viewModelScope.launch {
            // Each call starts another collector, so calling twice collects twice.
            HomeDataCollector(viewModel).collect()
        }
    }
}
