package app.hilt.fragment

import app.profile.model.EventBus
import databinding.FragmentLifestylePostsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

class BindingCollectorJob(private val binding: FragmentLifestylePostsBinding) {

    /**
     * Jumps the list to its first item on each UpdateEvent; other event types on the shared bus
     * are ignored.
     */
    suspend fun collect() {
        EventBus.eventFlow
            .filterIsInstance<EventType.UpdateEvent>()
            .collectLatest {
                binding.recyclerView.scrollToPosition(0)
            }
    }
}
