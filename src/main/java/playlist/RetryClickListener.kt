/*
 * Retry action for a snackbar: it dismisses the snackbar and reloads videos from the next page
 * stored in the state captured when the listener was built, passing null as the second argument.
 */
package playlist

import android.view.View
import com.zenvevio.playlist.PlaylistFragment
import com.google.android.material.snackbar.Snackbar

internal class RetryClickListener(
    private val snackBar: Snackbar,
    private val fragment: PlaylistFragment,
    private val state: PlaylistViewState
) : View.OnClickListener {
    override fun onClick(v: View?) {
        snackBar.dismiss()
        fragment.playlistViewModel.loadVideos(state.pagination.nextPage, null)
    }
}
