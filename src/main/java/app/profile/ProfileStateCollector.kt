package app.profile

import com.zenvevio.profile.ProfileFragment

/** Feeds the view model's screen state into the fragment's observer. */
suspend fun ProfileFragment.collectProfileState() {
    // Suspends until the flow completes or the caller is cancelled; index 0 handles ScreenState.
    val mutableState = viewModel.mutableScreenState
    mutableState.collect(ProfileFragmentObserver(this, 0))
}
