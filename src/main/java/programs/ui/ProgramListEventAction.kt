package programs.ui

import databinding.ProgramsListBinding
import kotlinx.coroutines.flow.FlowCollector

/** Jumps the programs list to its first item for each event that reaches it (ProgramListCollector passes SCROLL_TO_TOP only). */
class ProgramListEventAction(private val binding: ProgramsListBinding) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        binding.recyclerView.scrollToPosition(0)
    }
}
