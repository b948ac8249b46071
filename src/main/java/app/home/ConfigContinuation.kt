/*
 * Suspends and returns the result of cacheStore.zzi unchanged, with no extra handling.
 */
package app.home

import com.zenvevio.home.HomeViewModel

suspend fun HomeViewModel.loadConfig() = cacheStore.zzi()
