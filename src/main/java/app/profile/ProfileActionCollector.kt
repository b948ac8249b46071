package app.profile

import com.zenvevio.profile.ProfileFragment

/** Feeds the view model's profile view state into the fragment's observer. */
suspend fun ProfileFragment.collectProfileActions() {
    // Suspends while collecting; index 2 casts each value to ProfileViewState.
    val state = viewModel.actions
    state.collect(ProfileFragmentObserver(this, 2))
}
