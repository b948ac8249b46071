/*
 * Drives the classes tab through MainScreenDriver and checks what the screen shows as a list of
 * texts in view order. One test applies a filter and then removes it through its chip's close
 * icon. The other runs a search, then stops the server and starts another on the same port, so
 * that a search fails and its retry succeeds. The restarted server is kept in a field so that
 * stop() shuts it down along with the driver's own.
 */
package com.zenvevio.browse

import android.widget.EditText
import com.google.android.material.chip.Chip
import com.zenvevio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ReplacementServer

/** The classes tab (explore, its filter panel and the video search) as a guest drives it from the main screen. */
@RunWith(RobolectricTestRunner::class)
class ExploreScreenTest {
    private val screen = MainScreenDriver()
    /**
     * Set only by the retry test; it stays null otherwise, so stop() skips it.
     */
    private var restarted: ReplacementServer? = null

    @After
    fun stop() {
        restarted?.stop()
        screen.server.stop()
    }

    private fun explore() = screen.apply { online(); open(); tab(R.id.nav_search_graph) }

    @Test
    fun anAppliedFilterShowsItsChipAndCountAndTheChipClearsIt() {
        explore().find(R.id.filter_button).performClick()
        screen.tap("Yoga")
        screen.find(R.id.filter_apply).performClick()
        screen.idle()
        // The whole screen in order: panel heading, result count, clear action, the applied chip,
        // then the three matching classes.
        assertEquals(listOf("Filters", "3 results", "Clear", "Yoga", "Sunrise Yoga Flow", "Vinyasa Intermediate",
            "Gentle Prenatal Yoga"), screen.texts())

        (screen.find("Yoga") as Chip).performCloseIconClick()
        screen.idle()
        assertFalse(screen.texts().contains("3 results"))
        assertTrue(screen.texts().contains("HIIT Blast"))
    }

    @Test
    fun aSearchShowsItsClassesAndRetryAfterAnErrorSearchesAgain() {
        explore().host.navController.navigate(R.id.searchFragment)
        screen.idle()
        val field = screen.find(R.id.search_input) as EditText
        field.setText("Meditation")
        screen.idle()
        assertEquals(listOf("Meditation", "Classes", "Evening Wind-Down Meditation", "Breathwork Basics"), screen.texts())

        // The port is read from the base URL so that the new server answers at the address the app
        // already uses.
        val port = screen.server.baseUrl.substringAfterLast(':').toInt()
        screen.server.stop()
        field.setText("Yoga")
        // This search runs while no server listens, so it fails.
        screen.idle()
        restarted = ReplacementServer.start(port)
        screen.tapIn(screen.main.window.decorView, "Retry")
        // The retry searches again for the last typed query, Yoga, now against the restarted
        // server.
        assertEquals(listOf("Yoga", "Classes", "Sunrise Yoga Flow", "Vinyasa Intermediate", "Gentle Prenatal Yoga"), screen.texts())
    }
}
