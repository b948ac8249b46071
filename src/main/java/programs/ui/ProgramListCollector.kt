package programs.ui

import app.di.IndexedFlow
import app.profile.model.EventBus
import databinding.ProgramsListBinding
import kotlinx.coroutines.flow.zzal

class ProgramListCollector(private val binding: ProgramsListBinding) {
    suspend fun collect() {
        // Events from EventBus.eventFlow pass through IndexedFlow before reaching
        // ProgramListEventAction.
        zzal.zzf(IndexedFlow(EventBus.eventFlow, 2), ProgramListEventAction(binding))
    }
}
