/*
 * Collects viewModel.state into a HomeFlowCollector built with this fragment and 1.
 */
package app.home

import com.zenvevio.home.HomeFragment

suspend fun HomeFragment.homeViewModelStateObserver() {
    viewModel.state.collect(HomeFlowCollector(
        this, 1
    ))
}
