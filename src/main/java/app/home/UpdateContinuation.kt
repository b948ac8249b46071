/*
 * Suspends and returns featureFlags.fetchCreatorList's result unchanged, with no extra handling.
 */
package app.home

import com.zenvevio.home.HomeViewModel

suspend fun HomeViewModel.loadUpdates() = featureFlags.fetchCreatorList()
