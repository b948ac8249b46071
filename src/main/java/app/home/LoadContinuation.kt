/*
 * Returns preferences.zzi's result directly, the same call checkLicence makes before it updates
 * state.
 */
package app.home

import com.zenvevio.home.HomeViewModel

suspend fun HomeViewModel.loadProfile() = preferences.zzi()
