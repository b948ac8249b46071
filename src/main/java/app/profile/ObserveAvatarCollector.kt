/*
 * Suspends while collecting the shared refresh view model's state, handing each value to a
 * ProfileFragmentObserver in variant 5.
 */
package app.profile

import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.profile.ProfileFragment

class ObserveAvatarCollector(
    private val fragment: ProfileFragment
) {

    suspend fun invoke() {
        val sharedViewModel = fragment.refreshViewModel
        sharedViewModel.state.collect(ProfileFragmentObserver(fragment, 5))
    }
}
