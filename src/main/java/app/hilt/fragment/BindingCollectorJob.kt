package app.hilt.fragment

import app.profile.model.EventBus
import app.binding.RecyclerBinding as FragmentLifestylePostsBinding
import kotlinx.coroutines.flow.collectLatest
import app.profile.model.ViewEvent
import kotlinx.coroutines.flow.filter

class BindingCollectorJob(private val binding: FragmentLifestylePostsBinding) {

    /**
     * Jumps the list to its first item on each SCROLL_TO_TOP; other event types on the shared bus
     * are ignored.
     */
    suspend fun collect() {
        EventBus.eventFlow
            .filter { it == ViewEvent.SCROLL_TO_TOP }
            .collectLatest {
                binding.list.scrollToPosition(0)
            }
    }
}
