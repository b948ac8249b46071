/*
 * Fetches the next page of programs from the view model's repository and writes the outcome back
 * into its mutable state. On success it appends the page to the list; on failure it clears the
 * list.
 */
package programs.ui

import app.result.Error
import app.result.Success
import com.zenvevio.programs.ProgramListViewModel

class ProgramPageLoader(
    private val viewModel: ProgramListViewModel,
    private val searchQuery: String?
) {
    suspend fun load() {
        // A null query is sent as an empty string, and a null size is sent as offset 0. Each
        // request asks for 5 items.
        when (val result = viewModel.repository
            .fetchPrograms(searchQuery = searchQuery ?: "", currentSize = viewModel.mutableState.value.size ?: 0, pageSize = 5)) {
            is Success -> {
                // Builds a new list from a copy, so the list in the old state is left unchanged.
                // For example, 10 loaded programs plus 5 returned gives a size of 15.
                val programs = viewModel.mutableState.value.programList.toMutableList()
                // Null posts add nothing, but the header and total below are still replaced.
                programs.addAll(result.data.posts ?: emptyList())
                val size = programs.size
                viewModel.mutableState.value = (
                    viewModel.mutableState.value.copy(
                        programList = programs,
                        header = result.data.header,
                        total = result.data.total,
                        size = size,
                        isLoading = null
                    )
                )
            }

            is Error -> {
                // Reset to an empty list with size 0, so the next load asks for offset 0 again.
                // Header and total keep their previous values.
                viewModel.mutableState.value = (
                    viewModel.mutableState.value.copy(
                        programList = mutableListOf(),
                        size = 0,
                        isLoading = null,
                        isError = PaginationError(result.message)
                    )
                )
            }
        }
    }
}
