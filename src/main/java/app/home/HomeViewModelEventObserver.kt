/*
 * Collects viewModel.uiState into a HomeFlowCollector built with this fragment and 2.
 */
package app.home

import com.zenvevio.home.HomeFragment

suspend fun HomeFragment.homeViewModelEventObserver() {
    viewModel.uiState.collect(HomeFlowCollector(
        this, 2
    ))
}
