/*
 * Collects viewModel.refreshEvents into a HomeFlowCollector built with this fragment and 4.
 */
package app.home

import com.zenvevio.home.HomeFragment

suspend fun HomeFragment.homeViewModelLoadingObserver() {
                    viewModel.refreshEvents.collect(HomeFlowCollector(this, 4))
                }
