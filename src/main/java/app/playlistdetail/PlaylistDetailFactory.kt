package app.playlistdetail

import com.zenvevio.filter.VideoFilterController
import com.zenvevio.playlistdetail.PlaylistDetailController
import com.zenvevio.playlistdetail.PlaylistDetailFragment

// Creates the fragment's list controller (kind 0) or its video filter controller (any other kind)
class PlaylistDetailFactory(
    val fragment: PlaylistDetailFragment,
    val kind: Int
) : Function0<Any> {
    /**
     * Each call builds a new instance; nothing is cached, so callers must keep the result to reuse
     * one controller.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> PlaylistDetailController(fragment)
            else -> VideoFilterController(fragment)
        }
    }
}
