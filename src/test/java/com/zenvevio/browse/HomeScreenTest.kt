/*
 * Drives home and the screens it opens through MainScreenDriver against ReplacementServer, as a
 * guest unless a test signs in. Most tests tap a visible text, then check the fragment class the
 * nav host shows, its arguments or its texts. Others prepare state before opening the screen. One
 * sets the app.server.amsBrand system property for the kill switch, one writes records straight
 * into DownloadStore for offline home, and others edit member data in the server's store. stop()
 * clears that property and stops the server, so neither outlasts a test.
 */
package com.zenvevio.browse

import androidx.core.os.bundleOf
import app.ui.util.JsonSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrorix.shield.downloads.DownloadStore
import com.zenvevio.KillSwitchForceUpdateActivity
import com.zenvevio.R
import com.zenvevio.data.Video
import com.zenvevio.explore.ExploreFragment
import com.zenvevio.home.HomeFragment
import com.zenvevio.splash.SplashFragment
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import com.zenvevio.programs.ProgramsFragment
import com.zenvevio.vdp.VideoDetailFragment
import io.branch.referral.Branch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home as a user drives it from the main screen, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val screen = MainScreenDriver()

    @After
    fun stop() {
        // System properties last for the whole test process, so a leftover value would open the
        // kill switch in later tests.
        System.clearProperty("app.server.amsBrand")
        screen.server.stop()
    }

    private fun home() = screen.apply { online(); open() }

    @Test
    fun aScheduledClassOpensItsVideoPage() {
        home()
        // A guest is never asked the onboarding survey.
        assertNull(screen.host.childFragmentManager.findFragmentByTag("OnboardingFragment"))
        screen.tap("Sunrise Yoga Flow")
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
        // The creator's playlist reaches the detail screen as a string id argument.
        assertEquals("202", screen.shown.requireArguments().getString("playlistId"))
    }

    @Test
    fun aSectionCreatorOpensItsSection() {
        home().tap("Priya Das")
        assertEquals(PlaylistDetailFragment::class.java, screen.shown.javaClass)
        // A section creator passes a section name instead of a playlist id.
        assertEquals("Lifestyle", screen.shown.requireArguments().getString("sectionName"))
    }

    @Test
    fun aProgramOpensItsPlaylist() {
        home().tap("21-Day Yoga Journey")
        assertEquals(PlaylistDetailFragment::class.java, screen.shown.javaClass)
    }

    @Test
    fun programsViewAllOpensThePrograms() {
        // With near, the tap finds the Programs heading first and climbs to the View all beside
        // it, since several sections each have one.
        home().tap("View all", near = "Programs")
        assertEquals(ProgramsFragment::class.java, screen.shown.javaClass)
        assertTrue(screen.texts().contains("Strength Starter"))
    }

    @Test
    fun collectionsViewAllOpensTheClassesTab() {
        home().tap("View all", near = "Collections")
        assertEquals(ExploreFragment::class.java, screen.shown.javaClass)
        // The bottom bar also switches to the classes tab, not only the shown fragment.
        assertEquals(R.id.nav_search_graph, screen.main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }

    @Test
    fun aLinkTheLinkServiceDoesNotKnowOpensHomeForAMemberAndTheWelcomeScreenOtherwise() {
        val link = screen.server.branchApiUrl + "l/zz-not-a-link"
        // Removing is_guest leaves the user neither guest nor signed in, so the unknown link ends
        // on the welcome screen.
        screen.app.getSharedPreferences(screen.app.packageName + "_preferences", 0).edit().remove("is_guest").apply()
        screen.online()
        val launch = screen.launchWith(link)
        val end = System.currentTimeMillis() + 20_000 // the session's answer
        // Idles for up to 20 s until Branch records the click in its referring params, which needs
        // the link service's answer.
        while (!Branch.getInstance().latestReferringParams.has("+clicked_branch_link") && System.currentTimeMillis() < end) screen.idle()
        screen.idle()
        // The unknown link starts no activity; the launch screen stays on its welcome fragment.
        assertNull(shadowOf(screen.app).nextStartedActivity)
        val welcome = launch.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        assertEquals(SplashFragment::class.java, welcome!!.javaClass)

        screen.signIn("ava@example.test", "yoga-rocks1")
        // Once signed in, the same link starts the main screen, and it opens on home.
        screen.launchWith(link)
        screen.open(screen.started())
        assertEquals(HomeFragment::class.java, screen.shown.javaClass)
    }

    @Test
    fun theProgramsTabsListTheirPrograms() {
        home().tap("View all", near = "Programs")
        screen.tap("Workouts")
        assertTrue(screen.texts().containsAll(listOf("Strength Starter", "21-Day Yoga Journey")))
        screen.tap("Meditations")
        // Filtering the texts to the two known programs shows that the Meditations tab lists only
        // the yoga journey.
        assertEquals(listOf("21-Day Yoga Journey"), screen.texts().filter { it == "Strength Starter" || it == "21-Day Yoga Journey" })
    }

    @Test
    fun theProgramsTabsAreBackAfterAProgramIsLeft() {
        home().tap("View all", near = "Programs")
        screen.tap("Strength Starter")
        // Going back from a program before switching tab checks that the tabs still work after the
        // return.
        screen.host.navController.navigateUp()
        screen.idle()
        screen.tap("Meditations")
        assertEquals(listOf("21-Day Yoga Journey"), screen.texts().filter { it == "Strength Starter" || it == "21-Day Yoga Journey" })
    }

    @Test
    fun aProgramsFilterNarrowsItsOwnClasses() {
        home().tap("View all", near = "Programs")
        screen.tap("Strength Starter")
        screen.tap("Filter")
        screen.tap("Lower Body")
        screen.tap("Show results")
        // The texts are passed as the message so that a failure prints what the screen showed.
        assertTrue(screen.texts().toString(), "Lower Body Strength" in screen.texts() && "Upper Body Sculpt" !in screen.texts())
    }

    @Test
    fun choosingALevelShowsThatLevelsWeek() {
        home()
        val before = screen.texts()
        screen.tap("Meditation")
        assertFalse(screen.texts().contains("Sunrise Yoga Flow"))
        // The before snapshot shows the yoga class was listed until the Meditation level was
        // chosen.
        assertTrue(before.contains("Sunrise Yoga Flow"))
    }

    @Test
    fun theKillSwitchOpensItsScreen() {
        // Set before home opens, so the main screen starts the kill-switch activity as it comes
        // up.
        System.setProperty("app.server.amsBrand", "paused")
        home()
        val started = shadowOf(screen.main).nextStartedActivity
        assertEquals("com.example.killswitch.open", started.action)
        assertTrue(started.getBooleanExtra("isKillSwitch", false))
        // The started intent builds the kill-switch activity; in its binding the title is
        // secondText and the message firstText.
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
            // Each round marks event 2002 live on the live-event channel and idles, for up to 30
            // s, until the class reaches the view model's live list.
            screen.server.setLive(app.core.ServerSettings.liveEventChannel, 2002, true)
            screen.idle()
        }
        // The live class is first in the carousel, not merely present.
        assertEquals("Live HIIT Express", state.value.liveVideoList.first().title)
    }

    @Test
    fun offlineHomeListsTheDownloadedClassesAndARowsOptionsRemoveOne() {
        // Two finished downloads, stored as the download engine stores them: the record and the class as JSON.
        DownloadStore(screen.app).apply {
            for (video in listOf(Video(id = 1001, title = "Sunrise Yoga Flow"), Video(id = 1004, title = "Evening Wind-Down Meditation"))) {
                saveRecord(video.id.toString(), video.title, "en", null, null, null, null, DownloadStore.DOWNLOADED)
                saveDetails(video.id.toString(), JsonSupport.moshi.adapter(Video::class.java).toJson(video), null, null, emptyMap())
            }
            close()
        }
        // offline() removes the active network entirely, so home lists the downloads instead of
        // the server's content.
        screen.offline()
        screen.open()
        assertEquals(listOf("Downloads", "Sunrise Yoga Flow", "Evening Wind-Down Meditation"), screen.texts())

        // find returns the first visible options button, so the first row's download is the one
        // removed.
        screen.find(R.id.more_options).performClick()
        screen.idle()
        // The options open in a dialog outside the fragment's view, so the tap searches the latest
        // dialog's window.
        screen.tapIn(ShadowDialog.getLatestDialog().window!!.decorView, "Remove download")
        assertEquals(listOf("Downloads", "Evening Wind-Down Meditation"), screen.texts())
    }

    @Test
    fun aNewMemberAnswersTheOnboardingSurveyOnce() {
        // This member has no onboarding answers yet, so the survey fragment is shown after
        // sign-in.
        screen.signIn("ben@example.test", "stretch-more2")
        val pages = screen.host.childFragmentManager.findFragmentByTag("OnboardingFragment")!!.requireView()
        val next = screen.app.getString(R.string.next)
        // Tapping next before choosing an answer keeps the page and shows the choose-an-answer
        // prompt.
        screen.tapIn(pages, next)
        assertTrue(texts(pages).contains(screen.app.getString(R.string.survey_choose_an_answer)))
        for (answer in listOf("Beginner", next, "Yoga", "HIIT", next, "Every day", screen.app.getString(R.string.start))) {
            screen.tapIn(pages, answer)
        }
        val answers = screen.server.store.memberByEmail("ben@example.test")!!.onboarding!!["responses"] as List<*>
        // The server stores answer keys, not labels: Beginner, Yoga, HIIT and Every day arrive as
        // beginner, yoga, hiit and 7.
        assertEquals(listOf("beginner", "yoga", "hiit", "7"), answers.flatMap { ((it as Map<*, *>)["answers"] as List<*>).map { a -> (a as Map<*, *>)["key"] } })

        // A second sign-in shows no survey, since the server now holds the answers.
        screen.signIn("ben@example.test", "stretch-more2")
        assertNull(screen.host.childFragmentManager.findFragmentByTag("OnboardingFragment"))
    }

    @Test
    fun aSubscriptionResultReReadsTheMembersLicence() {
        // A member whose onboarding is not done (the licence read is stored as that state).
        screen.server.store.memberByEmail("ava@example.test")!!.onboarding = null
        screen.signIn("ava@example.test", "yoga-rocks1")
        val state = (screen.shown as HomeFragment).viewModel.state
        // With onboarding cleared on the server, the flag starts false.
        assertFalse(state.value.isOnBoardingCompleted)
        // What the paywall answers when a subscription is bought (nothing in the app sends it yet).
        screen.host.childFragmentManager.setFragmentResult("SubscriptionOptionsRequest", bundleOf("SubscriptionOptionsResponse" to true))
        screen.idle()
        // The fragment result alone makes home update the flag.
        assertTrue(state.value.isOnBoardingCompleted)
    }
}
