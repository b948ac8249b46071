package app.nutrition

import com.zenvevio.nutrition.NutritionViewModel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class QueryDebounceJob(private val model: NutritionViewModel) {
    suspend fun run() {
        // Only a query left unchanged for 300 ms is searched; run suspends until queryFlow
        // completes or the caller is cancelled.
        model.queryFlow
            .debounce(300)
            .map { query -> prepareNutritionQuery(query) }
            // a newer query cancels the search still running for the previous one
            .transformLatest<String, Any?> { query -> model.searchNutrition(query, this) }
            .collect { result -> model.handleSearchResult(result) }
    }
}
