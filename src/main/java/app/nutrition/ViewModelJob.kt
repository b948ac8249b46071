package app.nutrition

import com.zenvevio.nutrition.NutritionViewModel
import com.zenvevio.options.OptionsViewModel
import com.zenvevio.search.viewmodel.SearchViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Search jobs for NutritionViewModel, OptionsViewModel and SearchViewModel: each marks its state as loading
 * where it has one and forwards the results of a search, run on a background dispatcher, to the collector.
 */
internal suspend fun NutritionViewModel.searchNutrition(savedArg: String, collector: FlowCollector<Any?>) {
    // Loading is flagged before the search starts, so it shows while the fetch runs.
    searchResultState.value = searchResultState.value.copy(false, false, false, true, isLoading = true)
    // Reading repository once makes the fetch and the dispatcher it runs on come from the same
    // instance.
    val source = searchClient
    // The search runs on the handler's dispatcher; the result still reaches the collector in the
    // caller's context.
    collector.emitAll(source.zza(savedArg))
}

internal suspend fun OptionsViewModel.searchOptions(savedArg: String, collector: FlowCollector<Any?>) {
    mutableState.value = mutableState.value?.copy(isLoading = true)
    val source = repository
    // As for nutrition, the handler's flow runs the search on the handler's dispatcher; the result
    // reaches the collector in the caller's context.
    collector.emitAll(source.zza(savedArg))
}

internal suspend fun SearchViewModel.searchScreen(fieldState: Pair<String, Int>, collector: FlowCollector<Any?>) {
    collector.emitAll(
        flow { emit(repository.searchVideos(fieldState.second, emptyList(), fieldState.first)) }
            .flowOn(dispatcher)
    )
}
