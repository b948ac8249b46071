/*
 * Collects viewModel.events into a HomeFlowCollector built with this fragment and 3.
 */
package app.home

import com.zenvevio.home.HomeFragment

suspend fun HomeFragment.homeViewModelDataObserver() {
    viewModel.events.collect(HomeFlowCollector(
        this, 3
    ))
}
