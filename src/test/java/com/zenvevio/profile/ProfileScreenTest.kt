package com.zenvevio.profile

import com.zenvevio.goOnline
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.core.ServerSettings
import app.router.DeepLinkRouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvevio.LaunchActivity
import com.zenvevio.MainActivity
import com.zenvevio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.ReplacementServer
import java.time.Duration

/** The profile tab and the screens it opens, as a member signed in by the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProfileScreenTest {
    private lateinit var server: ReplacementServer
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    private lateinit var host: NavHostFragment

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        goOnline()
    }

    @After
    fun stop() = server.stop()

    private fun idle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val shown: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!
    private fun shownTexts() = texts(shown.requireView())
    private fun click(id: Int) { shown.requireView().findViewById<View>(id).performClick(); idle() }

    /** Signs [email] in on the sign-in screen and opens the profile tab of the main screen it starts. */
    private fun openProfile(email: String = "ava@example.test", password: String = "yoga-rocks1") {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle()
        val launchHost = launch.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        launchHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.login_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = launchHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        signIn.findViewById<EditText>(R.id.email_input_field).setText(email)
        signIn.findViewById<EditText>(R.id.password_input).setText(password)
        signIn.findViewById<View>(R.id.submit_button).performClick()
        var started: Intent? = null
        idle { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        main = Robolectric.buildActivity(MainActivity::class.java, started!!).setup().get()
        idle()
        host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_my_library
        idle { shownTexts().contains("Ava Member") }
    }

    /** Clicks the nearest clickable view around the text [text] on the shown screen. */
    private fun clickText(text: String, root: View = shown.requireView()) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view: View? = find(root) ?: error("no \"$text\" in ${texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    private fun type(id: Int, text: String) = shown.requireView().findViewById<EditText>(id).setText(text)
    private fun openSettings() { click(R.id.third_image); idle { shownTexts().contains("Log out") } }
    private fun assertShown(screen: Class<*>, vararg text: String) {
        idle { shown.javaClass == screen && shownTexts().containsAll(text.toList()) }
        assertEquals(screen, shown.javaClass)
        assertTrue(shownTexts().toString(), shownTexts().containsAll(text.toList()))
    }

    @Test
    fun theLibraryTabsFavouritesTileOpensTheFavourites() {
        openProfile()
        clickText("Favourites")
        assertShown(com.zenvevio.playlist.PlaylistFragment::class.java, "Favorites", "HIIT Blast")
    }

    @Test
    fun aPlaylistTileOpensThatPlaylist() {
        openProfile()
        clickText("Morning routine")
        assertShown(com.zenvevio.playlist.PlaylistFragment::class.java, "Morning routine", "Evening Wind-Down Meditation")
    }

    @Test
    fun playlistsViewAllOpensMyPlaylists() {
        openProfile()
        clickText("View all")
        assertShown(com.zenvevio.playlist.CustomPlaylistFragment::class.java, "My class lists", "Favourites", "Morning routine")
    }

    @Test
    fun theAchievementsTabShowsTheClassesWatched() {
        openProfile()
        clickText("MY ACHIEVEMENTS")
        assertShown(ProfileFragment::class.java, "Classes", "Workouts", "Meditations")
    }

    @Test
    fun theWatchHistoryLinkOpensTheWatchedClasses() {
        openProfile()
        host.navController.navigate(android.net.Uri.parse(app.getString(R.string.route_watch_history)))
        assertShown(com.zenvevio.profile.watchhistory.WatchHistoryFragment::class.java, "Watch history", "HIIT Blast", "Sunrise Yoga Flow")
    }

    @Test
    fun aProgramsPageShowsItsClasses() {
        openProfile()
        DeepLinkRouter.segmentTrackingProgramClicked(host.navController, "102")
        assertShown(com.zenvevio.playlistdetail.PlaylistDetailFragment::class.java, "HIIT & Strength", "All classes", "Day 1", "HIIT Blast")
    }

    @Test
    fun personalInfoSavesTheNewName() {
        openProfile()
        openSettings()
        clickText("Personal information")
        assertShown(com.zenvevio.profile.personalinfo.PersonalInfoFragment::class.java, "Ava Member", "ava@example.test")
        type(R.id.name_input, "Ava Renamed")
        click(R.id.save_button)
        assertEquals("Ava Renamed", server.store.memberByEmail("ava@example.test")!!.fullName)
    }

    @Test
    fun referAFriendOpensTheReferralForm() {
        openProfile()
        openSettings()
        clickText("Refer a friend")
        assertShown(ReferralFragment::class.java, "Friend's e-mail", "Send invite")
    }

    @Test
    fun billingShowsNoMembershipForAMemberWithoutLicence() {
        openProfile("ben@example.test", "stretch-more2")
        openSettings()
        clickText("Billing & subscription")
        assertShown(com.zenvevio.profile.billingsubscription.BillingSubscriptionFragment::class.java, "You have no active membership.")
    }

    @Test
    fun signingOutClearsTheCredentialsAndReturnsToTheWelcomeScreen() {
        openProfile()
        openSettings()
        clickText("Log out")
        val dialog = (shown as ProfileSettingFragment).settingsBinding
        dialog.secondView.performClick()
        var started: Intent? = null
        idle { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(null, prefs().getString("access_token", null))
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, started!!).setup().get()
        idle()
        val launchHost = launch.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(com.zenvevio.splash.SplashFragment::class.java, launchHost.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }

    @Test
    fun restoringWithNoPlayPurchaseRestoresNothing() {
        openProfile("ben@example.test", "stretch-more2")
        openSettings()
        playbilling.PlayBillingStandIn.reset()
        clickText("Restore purchase")
        idle()
        assertTrue(playbilling.PlayBillingStandIn.calls.toString(), "queryPurchasesAsync" in playbilling.PlayBillingStandIn.calls)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertShown(ProfileSettingFragment::class.java, "Restore purchase")
    }

    @Test
    fun theManageButtonWithoutLicenceOpensThePaywallWithItsOptions() {
        playbilling.PlayBillingStandIn.reset()
        playbilling.playKnowsThePlans()
        openProfile("ben@example.test", "stretch-more2")
        openSettings()
        clickText("Billing & subscription")
        click(R.id.btnManageSubscription)
        assertShown(com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment::class.java, "Monthly", "$9.99 / month", "Annual", "$79.99 / year")
    }

    private fun prefs() = app.getSharedPreferences(app.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
}
