/*
 * Suspends and returns the result of dataStore.zzh for the fixed path "/classes".
 */
package app.home

import com.zenvevio.home.HomeViewModel

suspend fun HomeViewModel.loadClasses() = dataStore.zzh("/classes")
