package app.home

import android.view.View
import app.state.FragmentState
import app.util.NetworkUtils
import com.zenvevio.data.State
import com.zenvevio.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands what the home screen's flows emit to the fragment; [kind] says which flow it collects:
 * 0 the shared refresh state, 1 the home state, 2 the playlist state, 3 the one-shot events,
 * 4 the refresh requests of the view model.
 */
class HomeFlowCollector(private val fragment: HomeFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Another screen asked for fresh home content (e.g. after signing in).
                if ((value as FragmentState).isRefreshRequired) {
                    fragment.viewModel.refresh()
                    fragment.refreshViewModel.reset()
                }
            }
            1 -> render(value as HomeViewState)
            2 -> {
                // Nothing on the home page shows the playlist state.
            }
            3 -> when (value) {
                is ShowKillSwitchScreenEvent -> fragment.openKillSwitch(value.killSwitchMessage, null, true)
                is ShowForceUpgradesScreenEvent -> fragment.openKillSwitch(value.forceUpgradeMessage, null, false)
                else -> {}
            }
            else -> fragment.viewModel.refresh()
        }
    }

    private fun render(state: HomeViewState) {
        val binding = fragment.binding
        fragment.setLoadingVisible(state.isLoading)
        when (state.viewState) {
            State.SUCCESS -> {
                binding.errorState.root.visibility = View.GONE
                binding.offlineState.root.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                fragment.controller.setData(state, fragment.credentialsManager.isGuest())
                fragment.showOnboarding(state)
            }
            State.ERROR -> {
                binding.recyclerView.visibility = View.GONE
                val context = fragment.context
                if (context != null && !NetworkUtils.isConnected(context)) {
                    // Offline with nothing downloaded: the offline state with "Try again".
                    binding.errorState.root.visibility = View.GONE
                    binding.offlineState.root.visibility = View.VISIBLE
                } else {
                    fragment.showError(binding, state)
                }
            }
            else -> {}
        }
    }
}
