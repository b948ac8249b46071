/*
 * Points ServerSettings at a ReplacementServer, creates a PubNub client for a test user and wraps
 * it in a TaggedHolder for subscribeCoroutine. A background coroutine keeps publishing a live
 * update for class 2001 every 500 ms while the test waits for the subscription's first event, all
 * within 30 s. Teardown destroys the client, stops the server and sets ServerSettings back to a
 * fixed local URL for later tests.
 */
package app.pubnub

import app.core.ServerSettings
import app.tagged.TaggedHolder
import com.pubnub.api.PubNub
import com.zenvevio.pubnub.PubnubEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ReplacementServer

/** A live class's update published on the replacement server reaches the app's live-event subscription. */
@RunWith(RobolectricTestRunner::class)
class LiveEventsTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server.
     */
    private val server = ReplacementServer.start()
    private lateinit var pubnub: PubNub

    @After
    fun tearDown() {
        pubnub.forceDestroy()
        server.stop()
        ServerSettings.baseUrl = "http://127.0.0.1:8080/"
    }

    @Test
    fun liveClassUpdateArrivesAsAnEvent() = runBlocking {
        ServerSettings.baseUrl = server.baseUrl
        pubnub = createPubNub("member-test")
        val holder = object : TaggedHolder {
            override val value: Any = pubnub
        }

        val event: PubnubEvent = withTimeout(30_000) {
            // Published until the subscription (which starts asynchronously) has picked one up.
            val publisher = launch(Dispatchers.IO) {
                while (true) {
                    server.setLive(ServerSettings.liveEventChannel, 2001, true)
                    delay(500)
                }
            }
            try {
                subscribeCoroutine(holder).first()
            } finally {
                // Cancelling in finally stops the publishing loop whether first() returns or the
                // timeout throws; otherwise withTimeout would keep waiting on the endless child.
                publisher.cancel()
            }
        }

        assertEquals(2001, event.id)
        assertEquals("Live Morning Yoga", event.title)
        assertTrue(event.live == true)
    }
}
