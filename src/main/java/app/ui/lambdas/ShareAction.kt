/*
 * Serves share-link callbacks for five screens, chosen by mode. Each mode casts owner to its
 * fragment and content to its item. It then builds a share body from the title, a newline and the
 * url, and passes it to shareText. Modes 2 and 3 first check the BranchError in the second
 * argument and show a snackbar instead when it is set. Any other mode returns whether both
 * arguments equal owner and content.
 */
package app.ui.lambdas

import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout

import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PostDetail
import com.zenvevio.data.Video
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import com.zenvevio.nutrition.NutritionDetailsFragment
import com.zenvevio.playlist.CustomPlaylistFragment
import com.zenvevio.profile.ProfileFragment
import com.zenvevio.vdp.VideoDetailFragment

import common.shareText
import io.branch.referral.BranchError
import extensions.showSnackbar

/**
 * Share-link callbacks of several screens, selected by [mode]: each receives the created
 * url and an optional error. The last mode instead compares both arguments with
 * [owner] and [content].
 */
class ShareAction(val owner: Any?, val mode: Int, val content: Any?) : (Any?, Any?) -> Any {
    /**
     * Modes 0 to 4 require p1 to be a String url; a wrong owner, content or argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (mode) {
            0 -> {
                val url = p1 as String
                // A null title becomes empty, so the body starts with the newline: an empty title
                // with url u gives "\nu".
                val title = (content as PostDetail).title ?: ""
                val fragment = owner as LifeStyleDetailFragment
                shareText(fragment.requireContext(), title, title + "\n" + url)
                Unit
            }
            1 -> {
                val url = p1 as String
                val title = (content as NutritionDetailsResult).title ?: ""
                val fragment = owner as NutritionDetailsFragment
                shareText(fragment.requireContext(), title, title + "\n" + url)
                Unit
            }
            2 -> {
                val url = p1 as String
                val error = p2 as BranchError?
                val fragment = owner as CustomPlaylistFragment
                // On an error nothing is shared; only the snackbar is shown on the fragment's root
                // view.
                if (error != null) {
                    val root: FrameLayout = fragment.binding.root
                    val message = fragment.resources.getString(2131951862)
                    showSnackbar(root, message)
                } else {
                    val title = (content as PlaylistResult).title ?: ""
                    shareText(fragment.requireContext(), title, title + "\n" + url)
                }
                Unit
            }
            3 -> {
                val url = p1 as String
                val error = p2 as BranchError?
                val fragment = owner as ProfileFragment
                if (error != null) {
                    val root: MotionLayout = fragment.binding.root
                    val message = fragment.resources.getString(2131951862)
                    showSnackbar(root, message)
                } else {
                    // The profile screen shares a PlaylistResult title, as the playlist screen
                    // does.
                    val title = (content as PlaylistResult).title ?: ""
                    shareText(fragment.requireContext(), title, title + "\n" + url)
                }
                Unit
            }
            4 -> {
                val url = p1 as String
                // Video.title is used without a null fallback, unlike the other modes.
                val title = (content as Video).title
                val fragment = owner as VideoDetailFragment
                shareText(fragment.requireContext(), title, title + "\n" + url)
                Unit
            }
            else -> p1 == owner && p2 == content
        }
    }
}
