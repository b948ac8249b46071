/*
 * Debounces the search query by 300 ms and wraps it in a FilteredFlow with 4. It passes that flow
 * with a ViewModelJob to zzal.zzr and collects the result into a ProfileLoadFailed collector.
 */
package options.ui

import app.hilt.fragment.FilteredFlow
import app.hilt.fragment.ProfileLoadFailed
import app.nutrition.ViewModelJob
import com.zenvevio.options.OptionsViewModel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.zzal

suspend fun OptionsSearchCollector(viewModel: OptionsViewModel) {
    zzal.zzr(
        FilteredFlow(viewModel.searchQuery.debounce(300L), 4),
        ViewModelJob(null, viewModel, 2)
    ).collect(ProfileLoadFailed(9, viewModel))
}
