/*
 * Starts LaunchActivity under Robolectric against the auth test server and follows where it leads:
 * the welcome screen and its looping video, sign-in, guest mode, stored credentials, the
 * force-update screen and the developer settings. Most tests idle the main looper for 500 ms so
 * that the navigation host has shown its first fragment, and then reach screens through the
 * NavHostFragment's primary navigation fragment. Started activities are read from the shadow
 * application's record of intents, and state is checked in the app's default shared preferences
 * file. After each test the server is stopped and the brand property is cleared.
 */
package com.zenvevio

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import android.view.View
import androidx.media3.common.Player
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import com.zenvevio.auth.AuthTestSetup
import com.zenvevio.auth.login.LoginFragment
import com.zenvevio.browse.submitSignIn
import com.zenvevio.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program starts: MWHApp's component injects LaunchActivity, whose host shows the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val server = AuthTestSetup().server

    @After
    fun stopServer() {
        // Cleared so that the brand set by the force-update test does not reach later tests in the
        // same JVM.
        System.clearProperty("app.server.amsBrand")
        server.stop()
    }

    @Test
    fun startsOnTheWelcomeScreenAndItsLoginButtonOpensSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() is MWHApp)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Lets delayed work posted at start-up run before the host is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val welcome = host.childFragmentManager.primaryNavigationFragment as SplashFragment
        assertTrue(activity.injected)
        val loop = welcome.requireView().findViewById<PlayerView>(R.id.ep_loop_player).player!! // the muted looping video
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.new_onboarding_video), loop.currentMediaItem!!.localConfiguration!!.uri)
        // The welcome video must repeat its one item, play muted and start on its own.
        assertEquals(listOf(Player.REPEAT_MODE_ONE, 0f, true), listOf(loop.repeatMode, loop.volume, loop.playWhenReady))

        welcome.requireView().findViewById<View>(R.id.login_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }

    @Test
    fun withStoredCredentialsItOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // A stored access token in the default preferences file is what leads this launch past the
        // welcome screen.
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("access_token", "token-of-a-member").apply()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()

        // LaunchActivity starts the main screen and finishes itself; the recorded intent is then
        // used to build MainActivity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.example.wellness.main.open", started.action)
        assertTrue(launch.get().isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Checked only after the main looper has turned for 500 ms.
        assertTrue(main.isComponentReady)
    }

    @Test
    fun continueAsGuestOpensTheMainScreenAsAGuest() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = launch.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

        // The current fragment here is the welcome screen, as in the first test, so its guest
        // button is clicked directly.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.guest_action).performClick()

        assertEquals("com.example.main.open", shadowOf(app).nextStartedActivity.action)
        // The preference is read with false as the fallback, so the click must have written
        // is_guest as true.
        assertTrue(app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean("is_guest", false))
        assertTrue(launch.isFinishing)
    }

    @Test
    fun aMemberSignsInFromTheWelcomeScreenAndTheMainScreenOpens() {
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = launch.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.login_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = host.childFragmentManager.primaryNavigationFragment!!.requireView()

        // The answer comes over the network, so the loop below turns the looper in 100 ms steps
        // and polls for a started activity for up to 10 s.
        signIn.submitSignIn("ava@example.test", "yoga-rocks1")
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }

        assertEquals("com.zenvevio.main.open", started?.action)
        assertTrue(launch.isFinishing)
    }

    @Test
    fun anOutdatedVersionOpensTheForceUpdateScreenWhoseButtonOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is built so the start-up check sees it; the @After method clears
        // it.
        System.setProperty("app.server.amsBrand", "outdated")
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Uses the same polling as the sign-in test, but without the sleep. If nothing is launched
        // within 10 s, started stays null and the !! below fails.
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(app).nextStartedActivity
        }
        assertEquals("com.zenvevio.killswitch.open", started!!.action)

        val screen = Robolectric.buildActivity(KillSwitchForceUpdateActivity::class.java, started).setup().get()
        // The title comes from a string resource, while the body is compared with fixed text.
        assertEquals(app.getString(R.string.app_outdated_title), screen.binding.secondText.text.toString())
        assertEquals("Please update the app to keep watching.", screen.binding.firstText.text.toString())
        screen.binding.button.performClick()
        val store = shadowOf(app).nextStartedActivity
        // The button opens the app's own store page through an ACTION_VIEW intent that carries the
        // package name in its data.
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
    }

    @Test
    fun theDeveloperSettingsToggleIsStored() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = launch.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.devSettingsFragment) // nothing in the code opens it (see report)
        shadowOf(Looper.getMainLooper()).idle()
        val toggle = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<CompoundButton>(R.id.logging_switch)
        assertEquals(false, toggle.isChecked)

        toggle.performClick()
        // The click must have written dev_settings as true straight away.
        assertTrue(app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean("dev_settings", false))
        host.navController.popBackStack()
        // Leaving and reopening the screen builds a new fragment, so a checked switch shows that
        // the value was read back from preferences rather than kept in the view.
        host.navController.navigate(R.id.devSettingsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<CompoundButton>(R.id.logging_switch).isChecked)
    }
}
