/*
 * Feeds EventBus events, through an IndexedFlow built with the value 2, to a
 * ProgramListEventAction that holds the list binding.
 */
package programs.ui

import app.di.IndexedFlow
import app.profile.model.EventBus
import databinding.ProgramsListBinding

class ProgramListCollector(private val binding: ProgramsListBinding) {
    suspend fun collect() {
        IndexedFlow(EventBus.eventFlow, 2).collect(ProgramListEventAction(binding))
    }
}
