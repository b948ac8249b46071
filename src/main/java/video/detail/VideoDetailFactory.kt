/*
 * Produces the result for one action fixed at construction. Action 0 returns a new
 * VideoDetailController. Action 1 shows the paywall, and any other value navigates through the
 * router; both of these return Unit.
 */
package video.detail

import com.zenvevio.vdp.VideoDetailController
import com.zenvevio.vdp.VideoDetailFragment
import androidx.navigation.fragment.NavHostFragment

class VideoDetailFactory(val fragment: VideoDetailFragment, val action: Int) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> return VideoDetailController(fragment)
            1 -> fragment.showPaywall()
            else -> {
            fragment.router.navigate(
                NavHostFragment.findNavController(fragment)
            )
            }
        }
        return Unit
    }
}
