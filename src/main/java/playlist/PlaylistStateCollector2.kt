/*
 * A single FlowCollector whose mode chooses how each emitted value updates the custom playlist
 * fragment. Mode 0 renders the view state, modes 1 and 5 toggle the loading overlay, and mode 2
 * reacts to create results. Modes 3 and 4 react to modify and delete results, and any other mode
 * handles refresh and navigation requests. Each branch casts the value to the type it expects, so
 * a collector must be attached to a flow of that type. On success the shared refresh view model is
 * told to start refreshing, and the fragment-state branch restarts loading through PlaylistLoader
 * and then resets that refresh flag.
 */
package playlist

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.zenvevio.data.CreatePlaylistsState
import com.zenvevio.data.CreateWatchlistViewState
import com.zenvevio.data.ModifyWatchlistState
import com.zenvevio.data.ModifyWatchlistViewState
import com.zenvevio.explore.R
import com.zenvevio.playlist.CustomPlaylistFragment
import extensions.showSnackbar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.state.FragmentState

class PlaylistStateCollector2(
    private val fragment: CustomPlaylistFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as CustomPlaylistViewState
                // The error overlay is hidden on every render; an empty list or an
                // InitialPageError shows the empty view, and any other error shows nothing extra
                // here.
                fragment.binding.errorState.root.setVisibility(View.GONE)
                if (state.emptyListState) {
                    fragment.showEmpty()
                } else {
                    when (state.error) {
                        is InitialPageError -> fragment.showEmpty()
                    }
                }
                // The full state goes to the list controller on every emission, including the
                // empty and error cases.
                val controller = fragment.controller.value
                controller.setData(state)
            }
            1 -> {
                val it = value as Boolean
                this.fragment.binding.loadingState.root.setVisibility(if (it) View.VISIBLE else View.GONE)
            }
            2 -> {
                val state2: CreateWatchlistViewState = value as CreateWatchlistViewState
                when (state2.loading) {
                    CreatePlaylistsState.SUCCESS -> {
                        // A successful create triggers a refresh and a green confirmation; states
                        // other than SUCCESS and ERROR are ignored.
                        this.fragment.refreshViewModel.value.startRefreshing()
                        showSnackbar(
                            this.fragment.binding.root,
                            this.fragment.requireContext().getString(R.string.create_watch_list_success_msg),
                            backgroundColor = R.color.green,
                            icon = R.drawable.ic_check_circle
                        )
                    }

                    CreatePlaylistsState.ERROR -> {
                        showSnackbar(
                            this.fragment.binding.root,
                            this.fragment.requireContext().getString(R.string.create_watch_list_failed_msg)
                        )
                    }

                    else -> {}
                }
            }
            3 -> {
                val modifyCreateState: ModifyWatchlistViewState = value as ModifyWatchlistViewState
                when (modifyCreateState.loading) {
                    ModifyWatchlistState.SUCCESS -> {
                        this.fragment.refreshViewModel.value.startRefreshing()
                        showSnackbar(
                            this.fragment.binding.root,
                            this.fragment.requireContext().getString(R.string.modify_watchlist_success_msg),
                            backgroundColor = R.color.green,
                            icon = R.drawable.ic_check_circle
                        )
                    }

                    ModifyWatchlistState.ERROR -> {
                        showSnackbar(
                            this.fragment.binding.root,
                            this.fragment.requireContext().getString(R.string.modify_watch_list_failed_msg)
                        )
                    }

                    else -> {}
                }
                // After every emission, whatever its status, both the modify and create holders
                // are reset to a default ModifyWatchlistViewState.
                this.fragment.viewModel.modifyClassType.value = ModifyWatchlistViewState()
                this.fragment.viewModel.createClassType.value = ModifyWatchlistViewState()
            }
            4 -> {
                val modifyCreateState2: ModifyWatchlistViewState = value as ModifyWatchlistViewState
                when (modifyCreateState2.loading) {
                    ModifyWatchlistState.SUCCESS -> {
                        this.fragment.refreshViewModel.value.startRefreshing()
                        showSnackbar(
                            this.fragment.binding.root,
                            this.fragment.requireContext().getString(R.string.delete_watchlist_success_msg),
                            backgroundColor = R.color.red,
                            icon = R.drawable.ic_delete
                        )
                    }

                    ModifyWatchlistState.ERROR -> {
                        showSnackbar(
                            this.fragment.binding.root,
                            this.fragment.requireContext().getString(R.string.delete_watch_list_failed_msg)
                        )
                    }

                    else -> {}
                }
                // Same reset as mode 3; this branch differs only in its delete messages and red
                // delete styling.
                this.fragment.viewModel.modifyClassType.value = ModifyWatchlistViewState()
                this.fragment.viewModel.createClassType.value = ModifyWatchlistViewState()
            }
            5 -> {
                val it = value as Boolean
                this.fragment.binding.loadingState.root.setVisibility(if (it) View.VISIBLE else View.GONE)
            }
            else -> {
                // Any mode not listed above treats the value as a FragmentState.
                val it2 = value as FragmentState
                if (it2.isRefreshRequired) {
                    // Clears the shown state before the reload; the load is launched in
                    // viewModelScope, so it is tied to the view model rather than to this
                    // collector.
                    this.fragment.viewModel.state.value = CustomPlaylistViewState()
                    val viewModel = this.fragment.viewModel
                    viewModel.viewModelScope.launch { PlaylistLoader(viewModel).run(this) }
                    // launch returns at once, so the refresh flag is reset right after the reload
                    // starts, not after it finishes.
                    this.fragment.refreshViewModel.value.reset()
                }
                if (it2.addClassesClicked) {
                    // Both flags are checked separately, so one state can trigger a reload and
                    // also navigate up.
                    this.fragment.findNavController().navigateUp()
                }
            }
        }
    }

}
