/*
 * Suspends and returns the result of analyticsTracker.zzan unchanged, with no extra handling.
 */
package app.home

import com.zenvevio.home.HomeViewModel

suspend fun HomeViewModel.fetchAnalytics() = analyticsTracker.zzan()
