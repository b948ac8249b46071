/*
 * Turns each value emitted by the playlist fragment's state flows into UI work. The integer kind,
 * fixed at construction, chooses the branch and the type the value is cast to. The observe
 * functions use kinds 0 to 4, one per flow: playlist data, load-more, watchlist visibility,
 * operation state and error state. Branches show snackbars, toggle included views, feed the
 * controller, navigate up, or trigger reloads through the fragment's view model and refresh view
 * model.
 */
package playlist

import androidx.navigation.fragment.NavHostFragment
import android.view.View
import app.state.FragmentState
import app.util2.MiscUtils
import com.google.android.material.snackbar.Snackbar
import com.zenvevio.data.ModifyWatchlistState
import com.zenvevio.data.ModifyWatchlistViewState
import com.zenvevio.data.PlaylistType
import com.zenvevio.explore.R
import com.zenvevio.playlist.PlaylistFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for [PlaylistFragment]; [stateIndex] selects how a value is handled.
 */
class PlaylistStateCollector(
    private val fragment: PlaylistFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * The casts are non-nullable, so a null value, or a value of the wrong type for the kind,
     * throws instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        // Running inside with(fragment) makes binding, viewModel, controller and getString resolve
        // against the fragment.
        with<PlaylistFragment, Unit>(fragment) {
        when (kind) {
        0 -> {
                val dataState = value as PlayListViewState
                // Both overlays are hidden first on every data emission, so neither stays visible
                // from an earlier state.
                binding.included.root.visibility = View.GONE
                binding.errorState.root.visibility = View.GONE
                // if empty list
                if (dataState.emptyListState) {
                    // An empty list wins over any error, and in that case the error branch is
                    // skipped. If the list is not empty and there is no error, only setData below
                    // runs.
                    renderState(dataState)
                } else dataState.error?.let {
                    when (it) {

                        is InitialPageError2 -> {
                            // For a shared playlist an initial-page error also shows a not-found
                            // snackbar and calls NavHostFragment.findNavController(fragment).navigateUp() before rendering.
                            if (dataState.playlistType == PlaylistType.SHARED_PLAYLIST) {
                                MiscUtils.makeSnackbar(
                                    binding.root,
                                    getString(R.string.no_playlist_found)
                                )
                                NavHostFragment.findNavController(fragment).navigateUp()
                            }
                            renderState(dataState)
                        }

                        is PaginationError -> {
                            // pagination error conveyed here
                            val snackbar = MiscUtils.makeSnackbar(
                                binding.root,
                                "Couldn't fetch more results",
                                Snackbar.LENGTH_INDEFINITE
                            )
                            // A pagination error leaves the loaded list in place. Only a snackbar
                            // with a retry action is set up here, and setData still runs
                            // afterwards.
                            snackbar.setAction(
                                "Retry",
                                RetryClickListener(snackbar, fragment, dataState)
                            )
                        }
                        else -> {}
                    }


                }
                // This runs for every kind-0 value, whether empty, errored or normal, so the
                // controller receives each state.
                controller.setData(dataState)
            }
        1 -> {
                // Only true navigates up; a false value does nothing.
                if (value as Boolean) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
        2 -> {
                val isVisible = value as Boolean
                binding.included.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        3 -> {
                // The branch depends only on the loading field. States other than SUCCESS and
                // ERROR fall through to the empty else, then reach resetOperation.
                val state = value as ModifyWatchlistViewState
                when (state.loading) {
                    ModifyWatchlistState.SUCCESS -> {
                        MiscUtils.makeSnackbar(
                            binding.root,
                            requireContext().getString(R.string.playlist_update_success),
                            color = R.color.light_green,
                            brandIcon = R.drawable.ic_checked
                        )
                        // On a successful update, playlistState is reset to a default
                        // PlayListViewState before page 1 is requested with a null argument, and
                        // only then does the refresh start.
                        viewModel.playlistState.value = PlayListViewState()
                        viewModel.loadPage(1, null)
                        refreshViewModel.startRefreshing()
                    }

                    ModifyWatchlistState.ERROR -> {
                        MiscUtils.makeSnackbar(
                            binding.root,
                            requireContext().getString(R.string.playlist_update_error)
                        )
                    }

                    else -> {

                    }
                }

                // Called after every operation state, including the ignored ones, once any
                // snackbar has been shown.
                viewModel.resetOperation()
            }
        4 -> {
                val state = value as ModifyWatchlistViewState
                when (state.loading) {
                    ModifyWatchlistState.SUCCESS -> {
                        MiscUtils.makeSnackbar(
                            binding.root,
                            requireContext().getString(R.string.delete_playlist_success),
                            color = R.color.orange,
                            brandIcon = R.drawable.ic_green_fin,

                            )
                        refreshViewModel.startRefreshing()
                        // After a delete the adapter is refreshed first, then
                        // NavHostFragment.findNavController(fragment).navigateUp() is called.
                        NavHostFragment.findNavController(fragment).navigateUp()
                    }

                    // On a failed delete, the user stays on the page and only the snackbar
                    // appears; resetOperation still runs.
                    ModifyWatchlistState.ERROR -> {
                        MiscUtils.makeSnackbar(
                            binding.root,
                            requireContext().getString(R.string.delete_playlist_error)
                        )
                    }

                    else -> {

                    }
                }

                viewModel.resetOperation()
            }
        5 -> {
                val state = value as ModifyWatchlistViewState
                when (state.loading) {
                    ModifyWatchlistState.SUCCESS -> {
                        MiscUtils.makeSnackbar(
                            binding.root,
                            requireContext().getString(R.string.rename_playlist_success),
                            color = R.color.orange,
                            brandIcon = R.drawable.ic_green_fin
                        )

                        // Unlike the update branch, a successful rename reloads page 1 without
                        // first resetting playlistState.
                        refreshViewModel.startRefreshing()
                        viewModel.loadPage(1, null)
                    }

                    ModifyWatchlistState.ERROR -> {
                        MiscUtils.makeSnackbar(
                            binding.root,
                            requireContext().getString(R.string.rename_playlist_error)
                        )
                    }

                    else -> {

                    }
                }

                viewModel.resetOperation()
            }
        6 -> {
                if (value as Boolean) {
                    // True reloads page 1; false shows the duplicate-playlist error and reloads
                    // nothing.
                    viewModel.loadPage(1, null)
                } else {
                    MiscUtils.makeSnackbar(
                        binding.root,
                        getString(R.string.duplicate_playlist_error)
                    )
                }
            }
        else -> {
                // Every kind outside 0 to 6 falls here and expects a FragmentState. It navigates
                // up only when addClassesClicked is set.
                val state = value as FragmentState
                if (state.addClassesClicked) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
        }
        }
    }

}
