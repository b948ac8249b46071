/*
 * Scrolls the posts list back to position 0 whenever the FilteredFlow over EventBus.eventFlow with
 * 3 emits.
 */
package app.nutrition

import app.binding.RecyclerBinding as FragmentNutritionPostsBinding
import app.profile.model.EventBus
import app.hilt.fragment.FilteredFlow
import kotlinx.coroutines.flow.collectLatest

class PostsFlowCollector(
    private val binding: FragmentNutritionPostsBinding
) {
    suspend fun collect() {
        FilteredFlow(EventBus.eventFlow, 3).collectLatest { binding.list.scrollToPosition(0) }
    }
}
