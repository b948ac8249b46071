package app.ui.lambdas

import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment

/** Collects the one-off events of the detail view model into the fragment. */
suspend fun LifeStyleDetailFragment.observeDetailEvents() {
    // Suspends while the flow emits. Mode 3 is used by no other observer.
    detailViewModel.playbackStreamUrl.collect(DetailStateCollector(this, 3))
}
