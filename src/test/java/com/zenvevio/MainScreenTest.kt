/*
 * Drives the main activity through MainScreenDriver against the replacement server, then checks
 * which fragment the nav host shows as its primary navigation fragment. The checks follow tab
 * taps, back presses, launch intent extras, a lifecycle round trip, a live-event publish and a
 * cast-screen launch. Every test except the two offline ones calls goOnline before opening a
 * screen. The driver owns the server, the app and the activity. The server is stopped after each
 * test, so every test runs against its own.
 */
package com.zenvevio

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.core.ServerSettings
import app.router.DeepLinkRouter
import com.zenvevio.browse.MainScreenDriver
import com.zenvevio.browse.texts
import com.zenvevio.data.VideoType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvevio.explore.ExploreFragment
import com.zenvevio.home.HomeFragment
import com.zenvevio.lifestyle.LifeStyleFragment
import com.zenvevio.nutrition.NutritionFragment
import com.zenvevio.offlinemode.OfflineModeFragment
import com.zenvevio.playlist.PlaylistFragment
import com.zenvevio.profile.ProfileFragment
import com.zenvevio.vdp.VideoDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen as a guest: each bottom tab opens its screen, which shows the replacement server's content. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val screen = MainScreenDriver()
    private val server = screen.server
    private val app = screen.app
    /**
     * These are getters rather than vals, so each read goes to the driver at that moment, after
     * screen.open() has built the activity.
     */
    private val main get() = screen.main
    private val host get() = screen.host
    /**
     * Tests call this after every tap or navigation and before reading the shown fragment, so the
     * posted navigation work has run.
     */
    private fun idle() = screen.idle()

    /**
     * This runs after each test, whether it passes or fails, so a test's server is shut down
     * before the next test starts its own.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun eachTabOpensItsScreenWithItsContent() {
        // The network goes online first, because without the internet capability the tabs open the
        // offline screen, as offlineATabOpensTheOfflineScreen shows.
        goOnline()
        screen.open()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        // Each entry maps a bottom-bar menu id to the fragment class expected as primary and one
        // text its view must hold. For example, nav_search_graph must show ExploreFragment with
        // "Filters" among its texts.
        val tabs = listOf(
            R.id.heroHomeFragment to (HomeFragment::class.java to "Weekly Schedule"),
            R.id.nav_search_graph to (ExploreFragment::class.java to "Filters"),
            R.id.nutritionFragment to (NutritionFragment::class.java to "Breakfast"),
            R.id.lifeStyleFragment to (LifeStyleFragment::class.java to "Mindset"),
            R.id.nav_my_library to (ProfileFragment::class.java to "MY LIBRARY"),
        )
        // The loop variable screen shadows the driver field inside this loop, so screen.first and
        // screen.second are the expected class and text, not the driver.
        for ((item, screen) in tabs) {
            // Setting selectedItemId runs the bar's item selection just as a tap does, so the
            // app's navigation listener handles it.
            bar.selectedItemId = item
            idle()
            // The !! fails the test at once if the nav host shows no fragment yet.
            val shown = host.childFragmentManager.primaryNavigationFragment!!
            assertEquals(screen.first, shown.javaClass)
            // Texts are collected only from the shown fragment's view, so a string left over from
            // another tab cannot satisfy the check.
            assertTrue(texts(shown.requireView()).contains(screen.second))
        }
    }

    @Test
    fun backOnExploreWithItsFiltersClosedLeavesIt() {
        goOnline()
        screen.open()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_search_graph
        idle()
        // Back goes through the activity's dispatcher, as the system back button does. From
        // Explore with its filters never opened, it must return to Home.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(HomeFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }

    @Test
    fun offlineATabOpensTheOfflineScreen() {
        // There is no goOnline here, so the app's online check fails and the tab routes to the
        // offline fragment instead of LifeStyleFragment.
        screen.open()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.lifeStyleFragment
        idle()
        assertEquals(OfflineModeFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }

    @Test
    fun theOfflineScreenTitlesItsPageAndItsRetryOpensThePageOnceOnline() {
        screen.open()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_search_graph
        idle()
        // The offline fragment's view is kept so that both retry clicks below hit the same button.
        val offline = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertTrue(texts(offline).contains("Connect to the internet to search classes"))
        // A retry while still offline keeps the offline screen and only shows a message.
        offline.findViewById<View>(R.id.primary_button).performClick()
        shadowOf(Looper.getMainLooper()).idle() // not the 3 s of idle(): the message would be gone again
        assertTrue(texts(main.window.decorView).contains("You're still offline. Check your connection and try again."))

        // Once the capability is set, the same retry button opens the page the tab named, here
        // Explore.
        goOnline()
        offline.findViewById<View>(R.id.primary_button).performClick()
        idle()
        assertEquals(ExploreFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }

    @Test
    fun aVideoIdExtraOpensThatClassesPage() {
        goOnline()
        // The launch intent carries videoId 1001, and the main screen opens that class's detail
        // page on start. The title checked is what the server returns for 1001.
        screen.open(Intent("com.example.wellness.main.open").putExtra("videoId", 1001))
        val page = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(VideoDetailFragment::class.java, page.javaClass)
        assertTrue(texts(page.requireView()).contains("Sunrise Yoga Flow"))
    }

    @Test
    fun branchLinkDataOpensTheLinkedClass() {
        goOnline()
        // The deeplinkData JSON, with type classes and id 1001, leads to the same detail page as
        // the videoId extra.
        val link = Intent("com.example.wellness.main.open").putExtra("deeplinkData", "{\"type\":\"classes\",\"id\":\"1001\"}")
        screen.open(link)
        val page = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(VideoDetailFragment::class.java, page.javaClass)
        assertTrue(texts(page.requireView()).contains("Sunrise Yoga Flow"))
    }

    @Test
    fun aLinkOpensItsClassOnceNotAgainWhenTheAppComesBack() {
        goOnline()
        screen.open(Intent("com.example.wellness.main.open").putExtra("deeplinkData", "{\"type\":\"classes\",\"id\":\"1001\"}"))
        assertEquals(VideoDetailFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
        // This pops the detail page so Home is shown before the activity goes through pause, stop,
        // restart, start and resume.
        host.navController.popBackStack()
        // If the intent's link were read again on restart or resume, the detail page would open a
        // second time. Home staying primary shows the link is used once.
        screen.mainScreen.pause().stop().restart().start().resume()
        idle()
        assertEquals(HomeFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }

    @Test
    fun anIterableLinkPathOpensThePlaylistItNames() {
        goOnline()
        // The link's path is what chooses the page: /favorite opens PlaylistFragment, with the
        // playlist passed as a JSON string argument.
        screen.open(Intent("com.example.wellness.main.open").putExtra("iterable_link", "https://links.example.test/favorite"))
        val page = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(PlaylistFragment::class.java, page.javaClass)
        assertTrue(page.requireArguments().getString("playlist")!!.contains("\"type\":\"FAVOURITES\""))
    }

    @Test
    fun aLiveEventPublishedOnTheServerReachesTheOpenClassPage() {
        goOnline()
        screen.open()
        // This opens class 2002 through the router as an upcoming class, so the detail view model
        // starts with type UPCOMING.
        DeepLinkRouter.openClass(host.navController, "2002", VideoType.UPCOMING.value)
        idle()
        val page = host.childFragmentManager.primaryNavigationFragment as VideoDetailFragment
        assertEquals(VideoType.UPCOMING, page.videoDetailViewModel.uiState.value.video?.type)

        // The live flag is published again and again until the page shows LIVE or 20 s of
        // wall-clock time pass. A publish that comes before the page listens is therefore not the
        // only try, and the assertion after the loop reports a timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (page.videoDetailViewModel.uiState.value.video?.type != VideoType.LIVE && System.currentTimeMillis() < deadline) {
            // Video 2002 is marked live on the channel named in ServerSettings.
            server.setLive(ServerSettings.liveEventChannel, 2002, true)
            idle()
        }
        assertEquals(VideoType.LIVE, page.videoDetailViewModel.uiState.value.video?.type)
    }

    @Test
    fun theCastScreenOpensTheClassThatIsBeingCast() {
        goOnline()
        // What the cast controller notes when it loads a class on a cast session
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("fragment_name", "VideoDetail").putString("Post_Id", "2001").apply()
        // The preferences file written above is the package's default one. setup() takes the cast
        // activity through create, start and resume, so it reads them on the way.
        val cast = Robolectric.buildActivity(ChromeCastActivity::class.java).setup().get()
        idle()
        // The cast screen has its own NavHostFragment. Its primary fragment must be the detail
        // page, with Post_Id passed on as the videoId argument.
        val page = (cast.supportFragmentManager.findFragmentById(R.id.video_tab_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        assertEquals(VideoDetailFragment::class.java, page.javaClass)
        assertEquals("2001", page.requireArguments().getString("videoId"))
    }
}
