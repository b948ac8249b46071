/*
 * Handles explore screen clicks, choosing what to do by the clickAction code given at
 * construction. Action 0 refreshes playlists in the view model's scope. Action 1 opens the
 * comments panel, fills its list with the filter controller's adapter and installs a listener with
 * action 2 on its button. Any other code clears the filter selection and cancels.
 */
package app.explore

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zenvevio.explore.ExploreFragment
import com.zenvevio.filter.VideoFilterController
import kotlinx.coroutines.launch

class ExploreClickListener(
    private val fragment: ExploreFragment,
    private val clickAction: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                val model = fragment.viewModel
                model.viewModelScope.launch { model.refreshPlaylists() }
            }
            1 -> {
                val binding = fragment.binding
                (binding.commentsBinding.image as ConstraintLayout).visibility = View.VISIBLE
                fragment.setLoadingState(true)
                val commentsBinding = binding.commentsBinding
                val webView = commentsBinding.webView as RecyclerView
                webView.layoutManager = LinearLayoutManager(fragment.requireContext())
                // Reading adapterLazy.value creates the adapter on first use.
                webView.adapter = (fragment.adapterLazy.value as VideoFilterController).adapter
                val exploreClickListener = ExploreClickListener(fragment, 2)
                (commentsBinding.layout as MaterialButton).setOnClickListener(exploreClickListener)
            }
            else -> {
                fragment.filterViewModel.clearSelection()
                fragment.onCancel()
            }
        }
    }
}
