package com.zenvevio.auth

import android.content.Context
import android.os.Looper
import app.core.ServerSettings
import app.endeavor.api.TestRepositories
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import java.time.Duration

/** The replacement server and the repositories as the app joins them, for the sign-in area's tests. */
class AuthTestSetup {
    val server: ReplacementServer = ReplacementServer.start()
    val context: Context = RuntimeEnvironment.getApplication()
    val built: TestRepositories.Built

    init {
        ServerSettings.baseUrl = server.baseUrl
        built = TestRepositories.build(context)
    }

    fun stop() = server.stop()

    /** Lets the main looper run (and its delays pass) for [millis] ms. */
    fun idle(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Lets the main looper run (and its delays pass) until [done] holds or 10 s go by. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
