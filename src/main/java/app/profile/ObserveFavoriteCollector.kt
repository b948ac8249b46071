/*
 * Suspends while collecting favoriteMoviesState, handing each value to a ProfileFragmentObserver
 * in variant 7.
 */
package app.profile

import com.zenvevio.profile.ProfileFragment

class ObserveFavoriteCollector(
    private val fragment: ProfileFragment
) {

    suspend fun invoke() {
        fragment.viewModel.favoriteMoviesState.collect(ProfileFragmentObserver(fragment, 7))
    }
}
