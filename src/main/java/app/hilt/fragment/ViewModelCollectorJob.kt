package app.hilt.fragment

import androidx.core.view.isVisible
import databinding.FragmentLifestylePostsBinding

class ViewModelCollectorJob(private val fragment: LifeStylePostsFragment, private val binding: FragmentLifestylePostsBinding) {

    suspend fun collect() {
        fragment.lifeStyleViewModel.viewState
            .collect { lifeStylePageState ->
                when (lifeStylePageState.isLoading) {
                    LifeStyleLoadState.LOADING_PAGE -> {
                        // While a page loads, the list is hidden and the pull-to-refresh spinner
                        // is stopped.
                        binding.recyclerView.hide()

                        binding.refreshLayout.isRefreshing = false
                        // The progress bar shows only on a first load with no error. Once posts
                        // exist or an error is set, the placeholder text shows instead.
                        if (lifeStylePageState.size == 0 && lifeStylePageState.isError == null) {
                            binding.progressBar.visible()
                            binding.tvForSmoothCarousalScrollIssue.hide()
                        } else {
                            binding.progressBar.gone()
                            binding.tvForSmoothCarousalScrollIssue.visible()
                        }
                    }
                    else -> {}
                }

                // This runs after the block above, so it decides the progress bar's final
                // visibility for every state.
                binding.progressBar.isVisible = (lifeStylePageState.isLoading == LifeStyleLoadState.LOADING_PAGE && lifeStylePageState.size == 0)
                // Lists of one to five posts scroll back to the top after each state.
                if (lifeStylePageState.posts.isNotEmpty() && lifeStylePageState.posts.size < 6) {
                    binding.recyclerView.smoothScrollToPosition(
                        0
                    )
                }
            }
    }
}
