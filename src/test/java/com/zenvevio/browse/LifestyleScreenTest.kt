package com.zenvevio.browse

import android.content.Intent
import com.zenvevio.R
import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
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
    fun aPremiumPostOpensThePaywallForAGuest() {
        lifestyle().tap("Sleep Better Tonight")
        assertEquals(SubscriptionOptionsFragment::class.java, screen.shown.javaClass)
        assertEquals("DEEPLINK", screen.shown.requireArguments().getString("screenType"))
    }

    @Test
    fun aFreePostIsShared() {
        lifestyle().tap("Mindset")
        screen.tap("Five Habits for a Calmer Morning")
        screen.find(R.id.share_button).performClick()
        var started: Intent? = null
        // Branch makes the link over the network, then opens the share sheet: wait for it (up to 20 s).
        val end = System.currentTimeMillis() + 20_000
        while (started == null && System.currentTimeMillis() < end) screen.idle().also { started = shadowOf(screen.main).nextStartedActivity }
        val chooser = started!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text shared is the link Branch had the link service make, which leads to the post.
        val link = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith(screen.server.branchApiUrl))
        assertEquals("https://app.example/lifestyle/five-habits-calmer-morning",
            screen.server.branch.links[link.substringAfterLast("/")]!!["\$android_url"])
    }
}
