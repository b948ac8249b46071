/*
 * Suspends while collecting the list fragment's view-model state into a ResultCollector built from
 * the fragment, the value 6 and the list binding.
 */
package programs.ui

import app.hilt.fragment.ResultCollector
import databinding.ProgramsListBinding

class ProgramListStateCollector(
    private val fragment: ProgramsListFragment,
    private val binding: ProgramsListBinding
) {
    suspend fun collect() {
        fragment.viewModel.state.collect(
            ResultCollector(
                fragment,
                6,
                binding
            )
        )
    }
}
