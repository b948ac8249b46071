/*
 * Stops the detail fragment's playback, then navigates away. caseIndex picks the route: 0 leaves
 * with a reason, and any other value uses the default route.
 */
package app.ui.lambdas

import app.navhelpers.navController
import app.routes.navigateDefault
import app.routes.navigateWithReason
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import kotlin.jvm.internal.Lambda

class LifeStyleDetailAction(
    @JvmField val fragment: LifeStyleDetailFragment,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                fragment.stopPlayback()
                // The reason is GATED_CONTENT when the user view model reports gated content, and
                // SUBSCRIPTION_EXPIRED otherwise.
                navigateWithReason(
                    navController(fragment),
                    if (!fragment.userViewModel.isContentGated()) "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT",
                )
                return Unit
            }
            else -> {
                fragment.stopPlayback()
                navigateDefault(navController(fragment))
                return Unit
            }
        }
    }
}
