/*
 * Collects LifeStyleViewModel state and updates the list screen for each value. Each state first
 * goes to ResultCollector. Then the list, progress bar and the tvForSmoothCarousalScrollIssue view
 * are set from the load phase, and the list scrolls to the top when only a few posts are loaded.
 */
package app.hilt.fragment

import androidx.core.view.isVisible
import app.binding.RecyclerBinding as FragmentLifestylePostsBinding

class ViewModelCollectorJob(private val fragment: LifeStylePostsFragment, private val binding: FragmentLifestylePostsBinding) {

    suspend fun collect() {
        fragment.viewModel.state
            .collect { lifeStylePageState ->
                // The list, its empty and error panels and the retry follow the state as for the nutrition posts.
                ResultCollector(fragment, 1, binding).emit(lifeStylePageState)
                when (lifeStylePageState.isLoading) {
                    LifeStyleLoadState.LOADING_PAGE -> {
                        // While a page loads, the list is hidden.
                        binding.list.isVisible = false
                        // Example: the first page (size 0, no error) shows the spinner. A later
                        // page (size 5) or a failed first page shows the other view instead.
                        if (lifeStylePageState.size == 0 && lifeStylePageState.isError == null) {
                            binding.progressBar.isVisible = true
                            binding.tvForSmoothCarousalScrollIssue.isVisible = false
                        } else {
                            binding.progressBar.isVisible = false
                            binding.tvForSmoothCarousalScrollIssue.isVisible = true
                        }
                    }
                    else -> {}
                }

                // This runs after the branch above, so its result decides the spinner; with size
                // null it is always hidden.
                binding.progressBar.isVisible = (lifeStylePageState.isLoading == LifeStyleLoadState.LOADING_PAGE && lifeStylePageState.size == 0)
                // For one to five posts the list smoothly scrolls back to the first item; six or
                // more leave the scroll position alone.
                if (lifeStylePageState.posts.isNotEmpty() && lifeStylePageState.posts.size < 6) {
                    binding.list.smoothScrollToPosition(
                        0
                    )
                }
            }
    }
}
