/*
 * Suspends and returns the result of useCase.refreshSession unchanged, with no extra handling.
 */
package app.home

import com.zenvevio.home.HomeViewModel

suspend fun HomeViewModel.refreshSession() = useCase.refreshSession()
