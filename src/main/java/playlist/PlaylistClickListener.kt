/*
 * One click listener serves several buttons, chosen by variant. Variants 0 to 2 navigate up, and 2
 * stops the refresh indicator first. Variant 3 shares the playlist. Any other value launches
 * favouriteStatusLoader in the view model's scope.
 */
package playlist

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenvevio.playlist.PlaylistFragment
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment

class PlaylistClickListener(private val fragment: PlaylistFragment, private val variant: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (variant) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            1 -> NavHostFragment.findNavController(fragment).navigateUp()
            2 -> { fragment.refreshViewModel.setRefreshing(false); NavHostFragment.findNavController(fragment).navigateUp() }
            // Variant 1 makes PlaylistCallbacks take its share branch.
            3 -> fragment.deepLinkProcessor.sharePlaylist(fragment.playlistViewModel.playlistResult, PlaylistCallbacks(fragment, 1))
            else -> {
                val model = fragment.playlistViewModel
                model.viewModelScope.launch { model.favouriteStatusLoader() }
            }
        }
    }
}
