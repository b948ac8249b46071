/*
 * Suspends while collecting avatarUploadState, handing each value to a ProfileFragmentObserver in
 * variant 6.
 */
package app.profile

import com.zenvevio.profile.ProfileFragment

class ObserveUploadCollector(
    private val fragment: ProfileFragment
) {

    suspend fun invoke() {
        fragment.viewModel.avatarUploadState.collect(ProfileFragmentObserver(fragment, 6))
    }
}
