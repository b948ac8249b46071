package com.zenvevio.browse

import com.zenvevio.KillSwitchForceUpdateActivity
import com.zenvevio.R
import com.zenvevio.home.HomeFragment
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import com.zenvevio.programs.ProgramsFragment
import com.zenvevio.vdp.VideoDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home as a user drives it from the main screen, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val screen = MainScreenDriver()

    @After
    fun stop() {
        System.clearProperty("app.server.amsBrand")
        screen.server.stop()
    }

    private fun home() = screen.apply { online(); open() }

    @Test
    fun aScheduledClassOpensItsVideoPage() {
        home().tap("Sunrise Yoga Flow")
        assertEquals(VideoDetailFragment::class.java, screen.shown.javaClass)
        assertTrue(screen.texts().contains("Sunrise Yoga Flow"))
    }

    @Test
    fun aLiveClassOpensItsVideoPage() {
        home().tap("Live Morning Yoga")
        assertEquals(VideoDetailFragment::class.java, screen.shown.javaClass)
    }

    @Test
    fun aCreatorOpensItsPlaylist() {
        home().tap("Jon Reyes")
        assertEquals(PlaylistDetailFragment::class.java, screen.shown.javaClass)
        assertEquals("202", screen.shown.requireArguments().getString("playlistId"))
    }

    @Test
    fun aSectionCreatorOpensItsSection() {
        home().tap("Priya Das")
        assertEquals(PlaylistDetailFragment::class.java, screen.shown.javaClass)
        assertEquals("Lifestyle", screen.shown.requireArguments().getString("sectionName"))
    }

    @Test
    fun aProgramOpensItsPlaylist() {
        home().tap("21-Day Yoga Journey")
        assertEquals(PlaylistDetailFragment::class.java, screen.shown.javaClass)
    }

    @Test
    fun programsViewAllOpensThePrograms() {
        home().tap("View all", near = "Programs")
        assertEquals(ProgramsFragment::class.java, screen.shown.javaClass)
        assertTrue(screen.texts().contains("Strength Starter"))
    }

    @Test
    fun choosingALevelShowsThatLevelsWeek() {
        home()
        val before = screen.texts()
        screen.tap("Meditation")
        assertFalse(screen.texts().contains("Sunrise Yoga Flow"))
        assertTrue(before.contains("Sunrise Yoga Flow"))
    }

    @Test
    fun theKillSwitchOpensItsScreen() {
        System.setProperty("app.server.amsBrand", "paused")
        home()
        val started = shadowOf(screen.main).nextStartedActivity
        assertEquals("com.example.killswitch.open", started.action)
        assertTrue(started.getBooleanExtra("isKillSwitch", false))
        val killSwitch = Robolectric.buildActivity(KillSwitchForceUpdateActivity::class.java, started).setup().get().binding
        assertEquals(listOf(screen.app.getString(R.string.kill_switch_title), "The app is resting for maintenance. Please come back soon.",
            screen.app.getString(R.string.update)), listOf(killSwitch.secondText, killSwitch.firstText, killSwitch.button).map { it.text.toString() })
    }

    @Test
    fun aLiveEventAddsItsClassToTheCarousel() {
        home()
        val state = (screen.shown as HomeFragment).viewModel.state
        val end = System.currentTimeMillis() + 30_000
        while (state.value.liveVideoList.none { it.title == "Live HIIT Express" } && System.currentTimeMillis() < end) {
            screen.server.setLive(app.core.ServerSettings.liveEventChannel, 2002, true)
            screen.idle()
        }
        assertEquals("Live HIIT Express", state.value.liveVideoList.first().title)
    }
}
