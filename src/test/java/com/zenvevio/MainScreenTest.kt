package com.zenvevio

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.core.ServerSettings
import app.router.DeepLinkRouter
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.ReplacementServer
import java.time.Duration

/** The main screen as a guest: each bottom tab opens its screen, which shows the replacement server's content. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var server: ReplacementServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("is_guest", true).apply()
    }

    @After
    fun stop() = server.stop()

    private fun online() {
        goOnline()
    }

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openMain(intent: Intent = Intent("com.example.wellness.main.open")): Pair<MainActivity, NavHostFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return main to main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    }

    @Test
    fun eachTabOpensItsScreenWithItsContent() {
        online()
        val (main, host) = openMain()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        val tabs = listOf(
            R.id.heroHomeFragment to (HomeFragment::class.java to "Weekly Schedule"),
            R.id.nav_search_graph to (ExploreFragment::class.java to "Filters"),
            R.id.nutritionFragment to (NutritionFragment::class.java to "Breakfast"),
            R.id.lifeStyleFragment to (LifeStyleFragment::class.java to "Mindset"),
            R.id.nav_my_library to (ProfileFragment::class.java to "MY LIBRARY"),
        )
        for ((item, screen) in tabs) {
            bar.selectedItemId = item
            idle()
            val shown = host.childFragmentManager.primaryNavigationFragment!!
            assertEquals(screen.first, shown.javaClass)
            assertTrue(texts(shown.requireView()).contains(screen.second))
        }
    }

    @Test
    fun offlineATabOpensTheOfflineScreen() {
        val (main, host) = openMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.lifeStyleFragment
        idle()
        assertEquals(OfflineModeFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }

    @Test
    fun theOfflineScreenTitlesItsPageAndItsRetryOpensThePageOnceOnline() {
        val (main, host) = openMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_search_graph
        idle()
        val offline = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertTrue(texts(offline).contains("Connect to the internet to search classes"))
        offline.findViewById<View>(R.id.primary_button).performClick()
        shadowOf(Looper.getMainLooper()).idle() // not the 3 s of idle(): the message would be gone again
        assertTrue(texts(main.window.decorView).contains("You're still offline. Check your connection and try again."))

        online()
        offline.findViewById<View>(R.id.primary_button).performClick()
        idle()
        assertEquals(ExploreFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
    }

    @Test
    fun aVideoIdExtraOpensThatClassesPage() {
        online()
        val (_, host) = openMain(Intent("com.example.wellness.main.open").putExtra("videoId", 1001))
        val page = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(VideoDetailFragment::class.java, page.javaClass)
        assertTrue(texts(page.requireView()).contains("Sunrise Yoga Flow"))
    }

    @Test
    fun branchLinkDataOpensTheLinkedClass() {
        online()
        val link = Intent("com.example.wellness.main.open").putExtra("deeplinkData", "{\"type\":\"classes\",\"id\":\"1001\"}")
        val (_, host) = openMain(link)
        val page = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(VideoDetailFragment::class.java, page.javaClass)
        assertTrue(texts(page.requireView()).contains("Sunrise Yoga Flow"))
    }

    @Test
    fun anIterableLinkPathOpensThePlaylistItNames() {
        online()
        val (_, host) = openMain(Intent("com.example.wellness.main.open").putExtra("iterable_link", "https://links.example.test/favorite"))
        val page = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(PlaylistFragment::class.java, page.javaClass)
        assertTrue(page.requireArguments().getString("playlist")!!.contains("\"type\":\"FAVOURITES\""))
    }

    @Test
    fun aLiveEventPublishedOnTheServerReachesTheOpenClassPage() {
        online()
        val (_, host) = openMain()
        DeepLinkRouter.openClass(host.navController, "2002", VideoType.UPCOMING.value)
        idle()
        val page = host.childFragmentManager.primaryNavigationFragment as VideoDetailFragment
        assertEquals(VideoType.UPCOMING, page.videoDetailViewModel.uiState.value.video?.type)

        val deadline = System.currentTimeMillis() + 20_000
        while (page.videoDetailViewModel.uiState.value.video?.type != VideoType.LIVE && System.currentTimeMillis() < deadline) {
            server.setLive(ServerSettings.liveEventChannel, 2002, true)
            idle()
        }
        assertEquals(VideoType.LIVE, page.videoDetailViewModel.uiState.value.video?.type)
    }

    @Test
    fun theCastScreenOpensTheClassThatIsBeingCast() {
        online()
        // What the cast controller notes when it loads a class on a cast session
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("fragment_name", "VideoDetail").putString("Post_Id", "2001").apply()
        val cast = Robolectric.buildActivity(ChromeCastActivity::class.java).setup().get()
        idle()
        val page = (cast.supportFragmentManager.findFragmentById(R.id.video_tab_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        assertEquals(VideoDetailFragment::class.java, page.javaClass)
        assertEquals("2001", page.requireArguments().getString("videoId"))
    }
}
