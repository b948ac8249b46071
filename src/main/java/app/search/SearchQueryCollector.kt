package app.search

import app.result.Error
import app.result.Success
import app.search.model.SearchError
import app.search.model.SearchResult2
import app.search.state.SearchPageLoader
import com.zenvevio.data.VideoListResult
import com.zenvevio.search.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs the video search for each (query, page) the search screen asks for: page 0 starts a new
 * result list, later pages add to it; an empty or blank query shows no results.
 */
class SearchQueryCollector(private val viewModel: SearchViewModel) {

    suspend fun collect() {
        viewModel.queryState.collectLatest { search(it) }
    }

    suspend fun search(query: Pair<String, Int>) {
        if (query.first.isBlank() || query.second < 0) {
            viewModel.searchState.value = SearchResult2()
            return
        }
        // Marks the page that loads: the first page also clears the old results.
        (SearchPageLoader(viewModel, null) as suspend (Pair<String, Int>) -> Unit)(query)
        val state = viewModel.searchState.value
        viewModel.searchState.value = when (val result = viewModel.repository.searchVideos(query.second, emptyList(), query.first)) {
            is Success -> {
                val page = result.data
                state.copy(page = null, loading = page.pagination.moreDataAvailable, videos = state.videos + page.videos, error = null)
            }
            is Error -> state.copy(page = null, loading = false, error = SearchError(result.message))
        }
    }
}
