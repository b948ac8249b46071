/*
 * Binds the player block's views under a given root. There is no inflate here: bind takes a root
 * that already contains the block. A local find helper resolves each of the thirteen ids and
 * throws with the id's resource name on the first one absent. The results go to the constructor in
 * declaration order.
 */
package com.zenvevio.view.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alletec.doris.ui.ExoDorisPlayerView
import com.zenvevio.vdp.R

/**
 * View binding of the player block of the video page (layout player_view_layout, included in the page's
 * layout). [bind] finds its views under the given root, which may be the page's own root.
 */
class PlayerViewLayoutBinding(
    private val rootView: View,
    val playerView: ExoDorisPlayerView,
    val overlay: View,
    val playerBack: ImageView,
    val playerFullscreen: ImageView,
    val playerSubtitles: ImageView,
    val play: ImageView,
    val playButton: ImageView,
    val headerImage: ImageView,
    val castImage: ImageView,
    val progress: ProgressBar,
    val mediaRouteButton: MediaRouteButton,
    val fullscreenButton: ImageView,
    val muteButton: ImageView,
) : ViewBinding {

    /**
     * Returns the view passed to bind, which is neither cast nor checked, so it can be any
     * ancestor that holds these ids.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): PlayerViewLayoutBinding {
            // Searches the root's descendants, not the root itself, so each id must belong to a
            // view below the root passed in.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Nine parameters share the ImageView type, so this order must match the
            // constructor's; a swapped pair still compiles.
            return PlayerViewLayoutBinding(
                rootView,
                find(R.id.player_view),
                find(R.id.overlay),
                find(R.id.player_back),
                find(R.id.player_fullscreen),
                find(R.id.player_subtitles),
                find(R.id.play),
                find(R.id.play_button),
                find(R.id.header_image),
                find(R.id.cast_image),
                find(R.id.progress),
                find(R.id.media_route_button),
                find(R.id.fullscreen_button),
                find(R.id.mute_button),
            )
        }
    }
}
