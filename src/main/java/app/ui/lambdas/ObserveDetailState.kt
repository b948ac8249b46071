package app.ui.lambdas

import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment

/** Collects the detail screen state of the view model into the fragment. */
suspend fun LifeStyleDetailFragment.observeDetailState() {
    // Suspends while the flow emits. Mode 1 is used by no other observer.
    detailViewModel.state.collect(DetailStateCollector(this, 1))
}
