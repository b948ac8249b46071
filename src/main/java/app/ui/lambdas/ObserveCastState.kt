package app.ui.lambdas

import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment

/** Collects the cast controller state into the fragment. */
suspend fun LifeStyleDetailFragment.observeCastState() {
    // Suspends while the flow emits. Mode 4 is used by no other observer.
    castViewModel.castState.collect(DetailStateCollector(this, 4))
}
