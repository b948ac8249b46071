package app.ui.lambdas

import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment

/** Collects the video player control state into the fragment. */
suspend fun LifeStyleDetailFragment.observeVideoPlayerState() {
    // Suspends while the flow emits. Mode 2 is used by no other observer.
    videoPlayerViewModel.state.collect(DetailStateCollector(this, 2))
}
