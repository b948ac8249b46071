/*
 * Suspends while collecting isProfileLoaded, handing each value to a ProfileFragmentObserver in
 * variant 3.
 */
package app.profile

import com.zenvevio.profile.ProfileFragment

class ObserveProfileLoadedCollector(
    private val fragment: ProfileFragment
) {

    suspend fun invoke() {
        fragment.viewModel.isProfileLoaded.collect(ProfileFragmentObserver(fragment, 3))
    }
}
