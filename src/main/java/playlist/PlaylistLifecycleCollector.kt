/*
 * Runs the five playlist observers as parallel coroutines, tied to a fragment's view lifecycle.
 * They stop when the view lifecycle drops below a given state and restart when it reaches that
 * state again.
 */
package playlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.playlist.PlaylistFragment
import kotlinx.coroutines.launch

/**
 * Collects the playlist flows while the fragment's view lifecycle is at least [minActiveState].
 */
internal suspend fun collectPlaylistLifecycle(fragment: Fragment, minActiveState: Lifecycle.State, playlistFragment: PlaylistFragment) {
        // The lifecycle comes from fragment, which need not be playlistFragment, so the observers
        // follow that fragment's view.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Each pass relaunches all five observers from scratch, and the call suspends until the
        // lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(minActiveState) {
            launch { playlistFragment.observePlaylistData() }
            launch { playlistFragment.observeLoadMore() }
            launch { playlistFragment.observeWatchlistStatus() }
            launch { playlistFragment.observeOperationState() }
            launch { playlistFragment.observeErrorState() }
        }
    }
