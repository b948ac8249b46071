package com.zenvevio

import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric builds MWHApp again for every test in one JVM, but WorkManager keeps the instance that
 * MWHApp.onCreate initialised in static fields, so the second test's initialize would refuse. Before each
 * test they are cleared, so every MWHApp starts WorkManager as the app does on a fresh start.
 */
class FreshWorkManager : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
