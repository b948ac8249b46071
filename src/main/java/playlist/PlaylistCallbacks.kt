/*
 * A two-argument callback whose job is picked by variant. Any non-zero variant handles a
 * share-link result: it either shows an error snackbar or shares the playlist title together with
 * the link. Variant 0 handles a download-action bundle and removes that video, but only when the
 * fragment's playlist is a downloads playlist.
 */
package playlist

import android.os.Bundle
import app.ui.util.JsonSupport
import app.util2.MiscUtils
import com.zenvevio.R
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import com.zenvevio.playlist.PlaylistFragment
import io.branch.referral.BranchError
import share.ShareHelper

internal class PlaylistCallbacks(private val fragment: PlaylistFragment, private val variant: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when {
            // p1 is read as the link URL and p2 as the error. A non-null error shows the snackbar
            // even if a URL is also present.
            variant != 0 -> {
                val url = p1 as String?
                val error = p2 as BranchError?
                if (error != null) {
                    MiscUtils.makeSnackbar(fragment.binding.root, fragment.resources.getString(R.string.generic_error_toast))
                } else {
                    val playlistName = fragment.playlistViewModel.playlistResult?.title ?: ""
                    // For example, title T and url U give the two-line text T, then U.
                    val shareText = "$playlistName\n$url"
                    ShareHelper.shareText(fragment.requireActivity(), playlistName, shareText)
                }
            }
            else -> {
                val bundle = p2 as Bundle
                val videoId = bundle.getString("downloadActionVideoId", "")!!
                // A blank ID ends the callback with no action.
                if (!videoId.isBlank()) {
                    val args = fragment.navArgs.value as PlaylistFragmentArgs
                    // Unparseable playlist JSON is treated as no playlist type
                    val playlistType = args.playlist?.let {
                        try {
                            JsonSupport.adapter(Playlist::class.java).fromJson(it)
                        } catch (e: Exception) {
                            null
                        }
                    }?.type
                    if (playlistType == PlaylistType.DOWNLOADS) {
                        // An ID that is not a number is passed on as -1.
                        fragment.playlistViewModel.removeVideo(videoId.toIntOrNull() ?: -1)
                    }
                }
            }
        }
    }
}
