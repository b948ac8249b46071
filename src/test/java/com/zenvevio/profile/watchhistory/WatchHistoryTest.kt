/*
 * Signs a member in through LoginUseCase against the replacement server, then creates the
 * watch-history view model, which starts its fetch on creation. The test pumps Robolectric's main
 * looper until the state's loading field goes null. It then checks the list against the member's
 * watched classes on the server.
 */
package com.zenvevio.profile.watchhistory

import android.os.Looper
import app.coroutines.TaggedHandler
import app.core.ServerSettings
import app.data.LoginUseCase
import app.endeavor.api.TestRepositories
import app.mapper.LicenceMapper
import app.result.Success
import com.zenvevio.data.Video
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/** The watch history through its view model, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class WatchHistoryTest {

    private val server = ReplacementServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun theWatchedClassesAreFetchedOnCreation() {
        // Set before TestRepositories.build, so the built clients point at this test's server.
        ServerSettings.baseUrl = server.baseUrl
        val built = TestRepositories.build(RuntimeEnvironment.getApplication())
        // The login result is asserted, so a failed sign-in stops the test here instead of showing
        // up later as an empty history.
        runBlocking { assertTrue(LoginUseCase(built.repository, LicenceMapper, built.session).login("ava@example.test", "yoga-rocks1") is Success) }

        val vm = WatchHistoryViewModel(TaggedHandler(built.repository, app.mapper.WatchHistoryMapper()))
        // Ten-second deadline. Each pass idles the main looper so posted work runs, then sleeps 5
        // ms so background threads can answer.
        val end = System.currentTimeMillis() + 10_000
        while (vm.state.value.loading != null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        val state = vm.state.value
        assertNull(state.error)
        assertFalse(state.isLoading)
        // Compared as sets, so the order the server returns the classes in does not matter.
        assertEquals(setOf(1001L, 1003L), state.watchHistoryList.map { (it as Video).id }.toSet())
        assertFalse(state.moreDataAvailable)
    }
}
