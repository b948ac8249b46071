package app.profile

import com.zenvevio.profile.ProfileFragment

/** Feeds the view model's profile events into the fragment's observer. */
suspend fun ProfileFragment.collectProfileEvents() {
    // Suspends while collecting; index 1 casts each value to ProfileEvent.
    val flow = viewModel.events
    flow.collect(ProfileFragmentObserver(this, 1))
}
