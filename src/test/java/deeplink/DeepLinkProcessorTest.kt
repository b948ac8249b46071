/*
 * Tests DeepLinkProcessor and DeepLinkRouter against a real NavHostController loaded with
 * main_graph. A recording navigator stands in for the fragment navigator, so routes change the
 * back stack without creating fragments. setUp gives each test a new controller and processor,
 * starting at the graph's start destination. Each test feeds a link in one of three ways: as
 * Branch-style JSON, as split path segments, or as a URL parsed first. It then checks the current
 * destination id and the arguments passed to it. One test covers building a share link without a
 * Branch session.
 */
package deeplink

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import org.robolectric.RuntimeEnvironment
import app.router.DeepLinkRouter
import com.zenvevio.R
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import com.zenvevio.data.VideoType
import app.ui.util.JsonSupport
import databinding.ActivityMainBinding
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import routing.BottomNavigationInterface

/** Links open their screens in the main graph through the router, by Branch link data and by link path. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkProcessorTest {

    /** Stands in for the fragment navigator: records the destinations without making fragments. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<FragmentNavigator.Destination>() {
        /**
         * Only destination creation is overridden. The base navigate keeps adding entries to the
         * back stack, which the tests read.
         */
        override fun createDestination() = FragmentNavigator.Destination(this)
    }

    /** Not the main screen: the routes under test never switch tabs. */
    private val noTabs = object : BottomNavigationInterface {
        // Every member throws UnsupportedOperationException, so any route that tried to switch
        // tabs or open classes would fail its test.
        override val binding: ActivityMainBinding get() = throw UnsupportedOperationException()
        override fun selectDefaultTab() = throw UnsupportedOperationException()
        override fun selectHomeTab() = throw UnsupportedOperationException()
        override fun openClasses() = throw UnsupportedOperationException()
        override fun navigateTo(destination: Int) = throw UnsupportedOperationException()
        override fun navigateWithArgs(destination: Int, args: Bundle?) = throw UnsupportedOperationException()
        override fun navigateToDestination(destination: Int, args: Bundle?) = throw UnsupportedOperationException()
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var nav: NavHostController
    private lateinit var processor: DeepLinkProcessor

    @Before
    fun setUp() {
        // A new controller per test, so earlier navigation never leaks into the next test.
        nav = NavHostController(context)
        // Must come before setGraph: inflating main_graph needs a navigator registered under the
        // name "fragment".
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        nav.setGraph(R.navigation.main_graph)
        // The processor's collaborators are set directly as properties. shareContent later fills
        // linkProperties and content, and tests read them back.
        processor = DeepLinkProcessor()
        processor.router = DeepLinkRouter()
        processor.context = context
        processor.linkProperties = LinkProperties()
        processor.content = BranchUniversalObject()
    }

    @Test
    fun branchClassLinkOpensTheVideoPage() {
        // type "classes" with id "2001" leads to videoPlayerFragment with videoId "2001" as a
        // string and type VOD as an int.
        processor.processDeepLink(JSONObject().put("type", "classes").put("id", "2001"), nav)

        val entry = nav.currentBackStackEntry!!
        assertEquals(R.id.videoPlayerFragment, entry.destination.id)
        assertEquals("2001", entry.arguments!!.getString("videoId"))
        assertEquals(VideoType.VOD.value, entry.arguments!!.getInt("type"))
    }

    @Test
    fun branchRecipeLinkWithoutUrlStaysPut() {
        // A blank url (one space) leads nowhere, so the start destination stays current.
        processor.processDeepLink(JSONObject().put("type", "nutrition").put("url", " "), nav)

        assertEquals(R.id.heroHomeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun sharedClassListPathOpensThePlaylist() {
        // Because the path starts with "/", split yields ["", "my-class-lists", "7", "owner-1"],
        // and the processor reads the segments in that form.
        processor.processPathSegments("/my-class-lists/7/owner-1".split("/"), nav, noTabs)

        val entry = nav.currentBackStackEntry!!
        assertEquals(R.id.playlistFragment, entry.destination.id)
        // The playlist travels as a JSON string argument. Decoding it gives id 7 from the second
        // segment, owner "owner-1" from the third, and type SHARED_PLAYLIST.
        val playlist = JsonSupport.adapter(Playlist::class.java).fromJson(entry.arguments!!.getString("playlist")!!)!!
        assertEquals(7L, playlist.id)
        assertEquals(PlaylistType.SHARED_PLAYLIST, playlist.type)
        assertEquals("owner-1", playlist.ownerId)
    }

    @Test
    fun eventPathOpensTheLiveClassAndProgramPathItsProgram() {
        // The same id 2001 that a Branch "classes" link sends as VOD arrives as LIVE through the
        // event path. The slug segment is not checked.
        processor.processPathSegments("/event/2001/live-morning-yoga".split("/"), nav, noTabs)
        assertEquals(VideoType.LIVE.value, nav.currentBackStackEntry!!.arguments!!.getInt("type"))

        // Second route on the same controller. The hyphen in "yoga-journey" becomes a space in the
        // title argument, "yoga journey".
        processor.processPathSegments("/programs/yoga-journey".split("/"), nav, noTabs)
        val entry = nav.currentBackStackEntry!!
        assertEquals(R.id.programsFragment, entry.destination.id)
        assertEquals("yoga journey", entry.arguments!!.getString("title"))
    }

    @Test
    fun parsedShareLinkRoutesLikeBranchData() {
        // The first path segment ("lifestyle") is dropped, and the rest keeps its leading slash as
        // url, giving "/five-habits-calmer-morning".
        val json = DeepLinkProcessor.parseDeepLink("https://app.example/lifestyle/five-habits-calmer-morning")
        assertEquals("/five-habits-calmer-morning", json.getString("url"))

        processor.processDeepLink(json, nav)

        val entry = nav.currentBackStackEntry!!
        assertEquals(R.id.lifeStyleDetailFragment, entry.destination.id)
        // The url passes unchanged as postId.
        assertEquals("/five-habits-calmer-morning", entry.arguments!!.getString("postId"))
    }

    @Test
    fun shareLinkNamesTheContentAndReportsWhenBranchCannotShortenIt() {
        // Starting at "unset" (not null) means assertNull below proves the callback ran and wrote
        // null. error starts null, so assertNotNull proves it was set.
        var url: String? = "unset"
        var error: BranchError? = null
        processor.shareContent("nutrition", "Green soup", "/green-soup") { u: String?, e: BranchError? ->
            url = u
            error = e
        }
        // Lets any callback posted to the main looper run before the results are checked.
        ShadowLooper.idleMainLooper()

        // The Android URL joins a base, the type and the path: "nutrition" plus "/green-soup"
        // gives ".../nutrition/green-soup".
        assertEquals("https://app.example/nutrition/green-soup", processor.linkProperties.controlParams["\$android_url"])
        assertEquals("nutrition", processor.content.contentMetadata.customMetadata["type"])
        // No Branch session here (no key, no network): no short link, and Branch says why.
        assertNull(url)
        assertNotNull(error)
    }

    @Test
    fun routerLeavesUnknownLinksToOtherApps() {
        // A host the router does not handle returns false and leaves navigation untouched.
        assertFalse(DeepLinkRouter.handleLink(context, nav, "https://elsewhere.example/page"))
        assertEquals(R.id.heroHomeFragment, nav.currentDestination!!.id)
    }
}
