/*
 * Collects refreshViewModel.state into a HomeFlowCollector built with this fragment and 0.
 */
package app.home

import com.zenvevio.home.HomeFragment

suspend fun HomeFragment.refreshEventCoroutine() {
    refreshViewModel.state.collect(HomeFlowCollector(
        this, 0
    ))
}
