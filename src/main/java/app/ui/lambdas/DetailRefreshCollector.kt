package app.ui.lambdas

import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment

/** Feeds the shared refresh state into branch 0 of [DetailStateCollector]. */
suspend fun DetailRefreshCollector(fragment: LifeStyleDetailFragment): Unit = fragment.refreshSharedViewModel.state.collect(DetailStateCollector(fragment, 0))
