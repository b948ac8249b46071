/*
 * Drives the lifestyle tab through MainScreenDriver. Guests come in through lifestyle(), and
 * signed-in members through aMemberPlaysSleepBetterTonight and the share test. Tests tap category
 * tabs and posts by their texts. They then check the shown fragment, its texts, a tracked
 * analytics event, the player's orientation and volume, or the paywall's arguments. The share test
 * feeds the shared link back into a fresh launch to check that it opens the same post.
 */
package com.zenvevio.browse

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.iterable.iterableapi.IterableApi
import com.zenvevio.R
import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import com.zenvevio.vdp.VideoDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lifestyle tab as a guest drives it from the main screen, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LifestyleScreenTest {
    private val screen = MainScreenDriver()

    @After
    fun stop() = screen.server.stop()

    private fun lifestyle() = screen.apply { online(); open(); tab(R.id.lifeStyleFragment) }

    private fun aMemberPlaysSleepBetterTonight() {
        // A guest tapping this post gets the paywall instead, as the last test shows, so the
        // member signs in first.
        screen.signIn("ava@example.test", "yoga-rocks1").tab(R.id.lifeStyleFragment)
        screen.tap("Sleep Better Tonight")
        screen.find(R.id.play_button).performClick()
        screen.idle()
    }

    @Test
    fun aCategoryTabShowsItsPosts() {
        lifestyle().tap("Mindset")
        assertTrue(screen.texts().contains("Five Habits for a Calmer Morning"))
    }

    @Test
    fun aPostOpensItsDetail() {
        lifestyle().tap("Mindset")
        screen.tap("Five Habits for a Calmer Morning")
        assertEquals(LifeStyleDetailFragment::class.java, screen.shown.javaClass)
        assertTrue(screen.texts().contains("Priya Das"))
    }

    @Test
    fun anAppLinkInAPostsTextOpensTheClassPage() {
        lifestyle().tap("Mindset")
        screen.tap("Five Habits for a Calmer Morning")
        val text = screen.find(R.id.txt_desc) as TextView
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        screen.idle()
        assertEquals(VideoDetailFragment::class.java, screen.shown.javaClass)
    }

    @Test
    fun aMemberPlaysAPostsVideoAndItsPlayIsTracked() {
        aMemberPlaysSleepBetterTonight()
        // The last video_play event sent through the Iterable API carries page_type Lifestyle.
        assertEquals("Lifestyle", IterableApi.getInstance().trackedEvents.last { it.eventName == "video_play" }.dataFields!!.getString("page_type"))
    }

    @Test
    fun aPostsFullscreenButtonTurnsThePlayerLandscapeAndKeepsItsSound() {
        aMemberPlaysSleepBetterTonight()
        screen.shown.requireView().findViewById<View>(R.id.fullscreen_button).performClick()
        screen.idle()
        // The fullscreen button asks the activity for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.main.requestedOrientation)
        // A volume of 1f shows the sound is still on after the switch.
        assertEquals(1f, (screen.shown as LifeStyleDetailFragment).exoDoris.exoPlayer.volume)
    }

    @Test
    fun aMemberSharesAPostAndItsLinkOpensThePost() {
        screen.signIn("ava@example.test", "yoga-rocks1").tab(R.id.lifeStyleFragment)
        screen.tap("Sleep Better Tonight")
        screen.tap(screen.app.getString(R.string.share_post))
        // The share text ends with the link on its last line; launching with it goes through the
        // link service as a tap from outside the app would.
        screen.launchWith(screen.sharedLink())
        screen.open(screen.started())
        assertEquals(LifeStyleDetailFragment::class.java, screen.shown.javaClass)
        assertTrue(screen.texts().contains("Sleep Better Tonight"))
    }

    @Test
    fun aPremiumPostOpensThePaywallForAGuest() {
        lifestyle().tap("Sleep Better Tonight")
        assertEquals(SubscriptionOptionsFragment::class.java, screen.shown.javaClass)
        // The paywall opens with screenType DEEPLINK.
        assertEquals("DEEPLINK", screen.shown.requireArguments().getString("screenType"))
    }
}
