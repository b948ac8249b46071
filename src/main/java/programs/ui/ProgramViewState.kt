/*
 * Holds the program list screen's loaded items, header, paging counts, and nullable loading and
 * error markers.
 */
package programs.ui

import com.zenvevio.data.Programs

data class ProgramViewState(
    val programList: MutableList<Programs>,
    val header: String?,
    val total: Int?,
    val size: Int?,
    val isLoading: LoadingState?,
    val isError: PaginationError?
)
