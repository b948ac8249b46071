/*
 * Suspends while collecting uploadProfileState, handing each value to a ProfileFragmentObserver in
 * variant 4.
 */
package app.profile

import com.zenvevio.profile.ProfileFragment

class ObserveProfileStateCollector(
    private val fragment: ProfileFragment
) {

    suspend fun invoke() {
        fragment.viewModel.uploadProfileState.collect(ProfileFragmentObserver(fragment, 4))
    }
}
