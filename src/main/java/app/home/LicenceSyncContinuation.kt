/*
 * Suspends and returns repository.getUserProfile called with true, passing its result straight
 * back.
 */
package app.home

import com.zenvevio.home.HomeViewModel

suspend fun HomeViewModel.syncLicence() = repository.getUserProfile(true)
