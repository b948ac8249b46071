/*
 * Drives the real app UI through MainScreenDriver. A member signs in on the sign-in screen, and an
 * intent extra such as videoId or a link opens VideoDetailFragment in the navigation host. Tests
 * then click the page's views and read the fragment, the player, system services and the
 * replacement server's store. The page loads over real HTTP and the player decodes real streams,
 * so awaitUntil alternates looper steps and sleeps until a condition holds, failing after 20
 * seconds with a state snapshot. Some tests reach into the app's dependency component for the
 * download engine and HTTP clients, and one swaps the JVM's default ProxySelector inside
 * try/finally.
 */
package com.zenvevio.vdp

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.core.ServerSettings
import com.zenvevio.MWHApp
import app.di.AppComponent
import com.telrorix.shield.downloads.DownloadEngine
import com.zenvevio.R
import com.zenvevio.browse.MainScreenDriver
import com.zenvevio.browse.texts
import com.zenvevio.data.VideoDownloadState
import org.junit.After
import androidx.fragment.app.DialogFragment
import com.google.android.gms.cast.framework.CastContext
import org.json.JSONObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.Download
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telrorix.shield.downloads.DownloadStore
import app.router.DeepLinkRouter as Router
import java.io.IOException
import okhttp3.OkHttpClient
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import stubserver.Store
import java.time.Duration

/** The video page as the app opens it (a member signs in, a videoId extra opens the class), against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class VideoPageScreenTest {
    /**
     * The driver owns the server and the app instance, and the fields below take both from it so
     * every test works against the same pair.
     */
    private val screen = MainScreenDriver(guest = false)
    private val server = screen.server
    private val app = screen.app
    /**
     * A getter, so the current controller is read each time rather than captured once.
     */
    private val mainScreen get() = screen.mainScreen

    @After
    fun stop() = server.stop()

    /**
     * Each pass checks the deadline first, so a timeout message carries state() as it was at that
     * moment. Then 100 ms of virtual looper time and 20 ms of real time let both posted UI work
     * and network threads move on.
     */
    private fun awaitUntil(state: () -> Any? = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out: ${state()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Signs [email] in on the sign-in screen, then opens the class page that [link] names; gives the nav host. */
    private fun openPage(email: String, password: String, link: Intent.() -> Unit): NavHostFragment {
        val host = screen.signIn(email, password, link).host
        // The page counts as open once the primary navigation fragment is a VideoDetailFragment
        // with its video loaded.
        awaitUntil({ page(host) }) { (page(host) as? VideoDetailFragment)?.video != null }
        return host
    }

    /**
     * The nav host's primary navigation fragment changes as the test navigates, so callers fetch
     * it anew each time.
     */
    private fun page(host: NavHostFragment): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun click(host: NavHostFragment, id: Int) = page(host).requireView().findViewById<View>(id).performClick()

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly; null
     * when there is none.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Signs the licensed member in and opens a class by id, 1001 unless another id is given.
     */
    private fun ava(videoId: Int = 1001) = openPage("ava@example.test", "yoga-rocks1") { putExtra("videoId", videoId) }

    private fun member() = server.store.members.values.first { it.email == "ava@example.test" }

    /**
     * The app's dependency component, which hands tests the same instances the page uses.
     */
    private val component get() = (app as MWHApp).generatedComponent() as AppComponent

    /** The download SDK's stand-in, as the app's component holds it. */
    private fun engine() = component.downloadProviderImplProvider.get() as DownloadEngine

    @Test
    fun aMembersClassPlaysItsHlsStreamOnThePlayer() {
        val host = ava()
        // Play hands the stream to the player; until then currentMediaItem stays null.
        click(host, R.id.play_button)
        val player = (page(host) as VideoDetailFragment).exoDoris.exoPlayer
        awaitUntil { player.currentMediaItem != null }
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/hls/vod/1001/master.m3u8"))
    }

    @Test
    fun aLiveClassPageShowsTheLiveClass() {
        // A link extra instead of videoId, so the page is reached through the app's link handling.
        val host = openPage("ava@example.test", "yoga-rocks1") { putExtra("iterable_link", "https://wellness.example/event/2001/live-morning-yoga") }
        val page = page(host) as VideoDetailFragment
        assertEquals(true, page.video!!.live)
        assertTrue(texts(page.requireView()).contains("Live Morning Yoga"))
    }

    @Test
    fun playOfAClassThatIsNotTheMembersOpensThePaywall() {
        val host = openPage("ben@example.test", "stretch-more2") { putExtra("videoId", 1002) }
        val player = (page(host) as VideoDetailFragment).exoDoris.exoPlayer
        // The player is taken before the click, so the null item checked below belongs to the
        // player the page would have used.
        click(host, R.id.play_button)
        // Checked before the looper runs the paywall screen itself (its option rows' layout is not in the build yet).
        assertEquals(R.id.subscriptionOptionsFragment, host.navController.currentDestination!!.id)
        // The paywall opens with SUBSCRIPTION_EXPIRED as its screenType argument.
        assertEquals("SUBSCRIPTION_EXPIRED", host.navController.currentBackStackEntry!!.arguments!!.getString("screenType"))
        assertEquals(null, player.currentMediaItem)
    }

    @Test
    fun theFavouriteButtonTogglesTheClassOnTheServer() {
        val host = ava()
        val page = { page(host) as VideoDetailFragment }
        // Toggles away from whatever the class's starting state was, so the test does not depend
        // on the member's initial favourites.
        val was = page().video!!.isFavourite
        click(host, R.id.favorite_icon_)
        // Both the server's favourites and the page's flag must flip; on a timeout the snapshot
        // shows both.
        awaitUntil({ member().favourites to page().video?.isFavourite }) { (1001L in member().favourites) != was && page().video?.isFavourite != was }
    }

    @Test
    fun theAddButtonsDialogAddsTheClassToTheChosenPlaylist() {
        val host = ava(1002)
        click(host, R.id.tv_add_video_detail)
        awaitUntil { (page(host) as VideoDetailFragment).playlistDialog?.view != null }
        val dialog = (page(host) as VideoDetailFragment).playlistDialog!!.requireView()
        // Picks the playlist row by its title; Done then sends the add.
        withText(dialog, "Morning routine")!!.performClick()
        dialog.findViewById<View>(R.id.doneButton).performClick()
        // 501 is the member's Morning routine list in the server store.
        awaitUntil { 1002L in server.store.watchlists[501L]!!.vods }
    }

    @Test
    fun theDownloadButtonDownloadsTheClassAndItsDialogRemovesIt() {
        val host = ava()
        click(host, R.id.downloadTextview)
        val page = { page(host) as VideoDetailFragment }
        // Waits for DOWNLOADED. On a timeout the snapshot lists each server download's actions and
        // the page's video.
        awaitUntil({ server.store.downloads.values.map { it.actions } to page().video }) { page().video?.downloadState == VideoDownloadState.DOWNLOADED }
        // The server records the download against both the member and the class.
        assertTrue(server.store.downloads.values.any { it.vodId == 1001L && it.memberId == member().id })

        click(host, R.id.downloadTextview)
        // Clicking the same button on a downloaded class opens its download dialog, whose remove
        // button deletes the download.
        page().downloadToGoDialog!!.dialog.findViewById<View>(R.id.download_remove).performClick()
        awaitUntil { page().video?.downloadState != VideoDownloadState.DOWNLOADED }
    }

    @Test
    fun theClassesSubtitlesRideOnItsMediaItemAndThePagesChoiceTurnsOneOn() {
        val host = ava()
        click(host, R.id.play_button)
        val page = page(host) as VideoDetailFragment
        awaitUntil { page.exoDoris.exoPlayer.currentMediaItem != null }
        // Subtitles travel as side-loaded configurations on the media item, each one a VTT file
        // from the server.
        val subtitles = page.exoDoris.exoPlayer.currentMediaItem!!.localConfiguration!!.subtitleConfigurations
        assertEquals(listOf("en", "es"), subtitles.map { it.language })
        assertTrue(subtitles.all { it.mimeType == "text/vtt" && it.uri.toString().startsWith(server.baseUrl) })

        click(host, R.id.player_subtitles)
        withText(page.dialogBinding.root, "Español")!!.performClick()
        // Choosing a language sets the track selector's preferred text language and marks the
        // subtitles button as selected.
        assertEquals(listOf("es"), page.exoDoris.trackSelector.parameters.preferredTextLanguages)
        assertTrue(page.playerViewLayoutBinding.playerSubtitles.isSelected)
    }

    @Test
    fun aPlayingLiveClassBeatsAtTheServersIntervalAndAConflictShowsTheServersMessage() {
        val host = openPage("ava@example.test", "yoga-rocks1") { putExtra("iterable_link", "https://wellness.example/event/2001/live-morning-yoga") }
        // Recomputed on each call: the natures of this member's heartbeats for class 2001, in the
        // order they were recorded.
        val beats = { member().heartbeats.filter { (it["video"] as Number).toLong() == 2001L }.map { it["nature"] } }
        click(host, R.id.play_button)
        awaitUntil({ beats() }) { beats().isNotEmpty() }
        // After 25 seconds of virtual time only the first beat is recorded, so no second beat
        // comes before then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assertEquals(listOf("first"), beats())
        awaitUntil({ beats() }) { beats().size == 2 }
        assertEquals("checkpoint", beats()[1])

        // The class ends at the server before any live-event message reaches the page: the next beat is refused (409).
        server.store.startOverrides[2001L] = System.currentTimeMillis() - 2 * 60 * Store.MINUTE
        val message = (page(host) as VideoDetailFragment).binding.messageLayout
        // The wait ends when the page's message layout becomes visible.
        awaitUntil({ beats() }) { message.root.visibility == View.VISIBLE }
        // The heartbeat call gives its general message for any refusal; a 409 keeps it on the page.
        assertEquals("Something went wrong. Please try again", message.messageText.text.toString())
    }

    @Test
    fun withTheScreenOffPlaybackGoesOnUnderItsNotificationOtherwiseLeavingPausesAndKeepsThePosition() {
        val host = ava(1003)
        click(host, R.id.play_button)
        val page = page(host) as VideoDetailFragment
        val player = page.exoDoris.exoPlayer
        awaitUntil({ player.playbackState to player.playerError }) { player.isPlaying }
        // The shadow PowerManager lets the test decide whether the screen counts as on.
        val power = shadowOf(mainScreen.get().getSystemService(PowerManager::class.java))

        // Screen off, then pause: the page keeps playing and posts its playback notification
        // instead of pausing.
        power.setIsInteractive(false)
        mainScreen.pause()
        // Finds the playback notification among the active ones by its fixed id.
        val playing = { app.getSystemService(NotificationManager::class.java).activeNotifications.firstOrNull { it.id == 45881 } }
        awaitUntil { playing() != null }
        assertTrue(player.isPlaying)
        // The notification carries the media session, which drives the player.
        assertTrue(playing()!!.notification.extras.containsKey(Notification.EXTRA_MEDIA_SESSION))
        // Its title is the player's media title, its text the class's title, its large icon the tape.
        val extras = playing()!!.notification.extras
        assertEquals(player.mediaMetadata.title?.toString().orEmpty(), extras.getCharSequence(Notification.EXTRA_TITLE)?.toString().orEmpty())
        assertEquals(page.video?.title, extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        assertTrue(playing()!!.notification.getLargeIcon() != null)

        // Resuming, turning the screen on and pausing again is an ordinary leave, and this time
        // playback stops.
        mainScreen.resume()
        power.setIsInteractive(true)
        mainScreen.pause()
        assertTrue(!player.playWhenReady)
        // Pause keeps the position reached, at least 600_000 ms (600 s) here, and the controls'
        // watchProgress holds the same value.
        assertTrue(player.currentPosition >= 600_000)
        assertEquals(player.currentPosition, page.playerControlViewModel.state.value.watchProgress)
    }

    @Test
    fun theScreenGoingOffASecondTimeKeepsPlayingUnderItsNotification() {
        val host = ava(1003)
        click(host, R.id.play_button)
        val player = (page(host) as VideoDetailFragment).exoDoris.exoPlayer
        awaitUntil({ player.playbackState to player.playerError }) { player.isPlaying }
        shadowOf(mainScreen.get().getSystemService(PowerManager::class.java)).setIsInteractive(false)
        // The screen stays off through pause, resume and pause, and the second pause must still
        // leave playback running.
        mainScreen.pause().resume().pause()
        assertTrue(player.isPlaying)
        mainScreen.stop().destroy() // the page's media session is released with its view
    }

    @Test
    fun theAddDialogCreatesANamedPlaylistWithTheClassInItAndAddingItAgainSaysItIsThere() {
        val host = ava(1002)
        val page = { page(host) as VideoDetailFragment }
        click(host, R.id.tv_add_video_detail)
        awaitUntil { page().playlistDialog?.view != null }
        // createText switches the dialog to the form for a new playlist.
        page().playlistDialog!!.requireView().findViewById<View>(R.id.createText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = page().dialogCreatePlaylistBinding
        // The create button is disabled while the name field is empty and becomes enabled once the
        // field holds text.
        assertTrue(!form.secondaryButton.isEnabled)
        form.editText.setText("Evening stretch")
        assertTrue(form.secondaryButton.isEnabled)
        form.secondaryButton.performClick()
        awaitUntil { server.store.watchlists.values.any { it.name == "Evening stretch" && 1002L in it.vods } }
        // After creation the page shows a dialog, which is dismissed below before the add dialog
        // is opened again.
        awaitUntil { page().dialog?.isShowing == true }

        page().dialog!!.dismiss()
        click(host, R.id.tv_add_video_detail)
        // The new playlist has to be listed before it can be chosen.
        awaitUntil { page().playlistDialog?.view?.let { withText(it, "Evening stretch") } != null }
        val dialog = page().playlistDialog!!.requireView()
        withText(dialog, "Evening stretch")!!.performClick()
        dialog.findViewById<View>(R.id.doneButton).performClick()
        val shown = "This class has already been added to Evening stretch"
        // The message is searched for across the activity's whole window, not only inside the
        // page.
        awaitUntil { withText(mainScreen.get().window.decorView, shown) != null }
    }

    /** The view with [id] in the page's list, scrolled into view. */
    private fun row(host: NavHostFragment, id: Int): View {
        // The page's items live in a list that binds only the rows near the visible area, so each
        // position is scrolled to and the looper idled before the lookup.
        val list = (page(host) as VideoDetailFragment).binding.rvSnailees
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewById<View>(id)?.let { return it }
        }
        throw AssertionError("no view $id on the page")
    }

    @Test
    fun shareSendsTheClassesLinkAndBuyOpensItsShop() {
        val host = ava()
        row(host, R.id.share).performClick()
        // The share sheet is a chooser intent, and the actual send intent sits in its
        // EXTRA_INTENT.
        val sent = screen.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! // the share sheet's
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The link is the short link Branch had the link service make, which leads to the class.
        val link = sent.getStringExtra(Intent.EXTRA_TEXT)!!.removePrefix("Sunrise Yoga Flow\n")
        // The short link's last path segment is the key under which the server's link store keeps
        // the link's data; its $android_url must lead to the class.
        assertEquals(link, "https://wellness.example/classes/1001/Sunrise-Yoga-Flow", server.branch.links[link.substringAfterLast("/")]?.get("\$android_url"))

        row(host, R.id.buy_video).performClick()
        val shop = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, shop.action)
        // Buy opens a VIEW intent at the server's shop path.
        assertEquals(server.baseUrl.trimEnd('/') + "/shop/yoga", shop.dataString)
    }

    @Test
    fun aSharedClassLinkOpenedFromOutsideOpensTheClassPage() {
        // Shares class 1002 first, so the driver can capture the link that was sent.
        row(ava(1002), R.id.share).performClick()
        val link = screen.sharedLink()

        // Launches the app again with that link, as another app would open it.
        screen.launchWith(link)
        val host = screen.open(screen.started()).host
        awaitUntil({ page(host) }) { (page(host) as? VideoDetailFragment)?.video?.id == 1002L }
    }

    @Test
    fun theCommentsRowOpensTheCommentsSheetOnTheClassesPageAndOfflineSaysSo() {
        val host = ava()
        val page = page(host) as VideoDetailFragment
        val comments = row(host, R.id.comments_label).parent as View
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, the page sees itself as offline.
        connectivity.setActiveNetworkInfo(null)
        comments.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(mainScreen.get().window.decorView).contains("You're offline. Connect to the internet and try again."))
        // While offline, the comments sheet stays hidden and only the offline message shows.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, page.bottomSheetBehavior.state)

        connectivity.setActiveNetworkInfo(network)
        comments.performClick()
        // Back online, the same click opens the sheet collapsed and loads the comments page into
        // its web view.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, page.bottomSheetBehavior.state)
        val shown = shadowOf(page.binding.commentsLayout.commentWebView).lastLoadedUrl
        // The loaded URL must carry the member's email and the class's VOD:1001 key.
        assertTrue(shown, shown.startsWith(ServerSettings.baseUrl + "comments-sso/ava@example.test/") && "/VOD:1001/" in shown)
    }

    @Test
    fun aRefusedDownloadSaysWhyOnThePage() {
        val host = ava()
        val engine = engine()
        val shown = { text: String -> withText(mainScreen.get().window.decorView, text) != null }

        // Without the download API's settings (-109) the page gives the licence message, as for every code but -212.
        engine.realm = ""
        click(host, R.id.downloadTextview)
        awaitUntil { shown(app.getString(R.string.missing_offline_license_error)) }

        // Three classes kept already: the download API refuses a fourth (409, -212).
        engine.realm = ServerSettings.endeavorRealm
        // Planted straight into the server store under the member, keyed kept-<id>, with no
        // request from the app.
        for (id in listOf(1002L, 1003L, 1004L)) server.store.downloads["kept-$id"] = Download("kept-$id", member().id, id, null)
        click(host, R.id.downloadTextview)
        awaitUntil { shown(app.getString(R.string.vdp_download_limit_error)) }
    }

    /**
     * The device's network as the app's HTTP clients see it: while [off], every connection fails to resolve its
     * host (UnknownHostException), as on a device without a network.
     */
    private object Network : ProxySelector() {
        /**
         * Volatile because HTTP threads read it while the test thread sets it.
         */
        @Volatile var off = false
        override fun select(uri: URI?): List<Proxy> =
            listOf(if (off) Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("no-network.invalid", 80)) else Proxy.NO_PROXY)
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
    }

    @Test
    fun aDownloadedClassPlaysFromItsStoredStreamWithoutTheNetwork() {
        val before = ProxySelector.getDefault()
        // Replaces the JVM-wide default; the finally block puts the previous selector back so
        // later tests see the normal one.
        ProxySelector.setDefault(Network)
        try {
            val host = ava(1002)
            click(host, R.id.downloadTextview)
            awaitUntil { (page(host) as VideoDetailFragment).video?.downloadState == VideoDownloadState.DOWNLOADED }
            // The engine's store record holds the file path and the licence that offline play has
            // to use.
            val stored = engine().store.findById("1002")!!

            // Kept so the wait below can tell the new page instance from this one.
            val online = page(host)
            Network.off = true
            // Connections kept open from before would still reach the server.
            for (client in listOf(component.accountClientProvider, component.contentClientProvider)) (client.get() as OkHttpClient).connectionPool.evictAll()
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            // Opens the class again through the router, as a new page that must load without the
            // network.
            Router().navigateToVideoDetails(host.navController, "1002")
            awaitUntil({ page(host) }) { (page(host) as? VideoDetailFragment)?.let { it.video != null && it.view != null && it !== online } == true }
            click(host, R.id.play_button)
            val player = (page(host) as VideoDetailFragment).exoDoris.exoPlayer
            awaitUntil({ player.playbackState to player.playerError }) { player.isPlaying }
            val item = player.currentMediaItem!!.localConfiguration!!
            // Offline playback uses the stored file path and the stored DRM key set, decoded from
            // Base64 with default flags.
            assertEquals(stored.filePath, item.uri.toString())
            assertTrue(item.drmConfiguration!!.keySetId!!.contentEquals(android.util.Base64.decode(stored.licence, 0)))
        } finally {
            Network.off = false
            ProxySelector.setDefault(before)
        }
    }

    @Test
    fun goingToTheBackgroundHandsAnUnfinishedDownloadToTheMonitorWork() {
        // A device names the app's default process after the package; WorkManager runs work in-process only there.
        app.applicationInfo.processName = app.packageName
        val host = ava(1002)
        click(host, R.id.downloadTextview)
        awaitUntil { (page(host) as VideoDetailFragment).video?.downloadState == VideoDownloadState.DOWNLOADED }
        val engine = engine()
        // As if the app had ended halfway through the download: the store holds it as unfinished.
        engine.store.updateProgress("1002", 0.5, DownloadStore.DOWNLOADING)

        mainScreen.pause()
        val work = WorkManager.getInstance(app)
        // Pausing the screen enqueues exactly one unique work item named DownloadStateMonitor.
        val monitor = work.getWorkInfosForUniqueWork("DownloadStateMonitor").get().single()
        // The work waits for a connected network: WorkManager asks the system for it through a network callback.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val connected = ShadowNetworkCapabilities.newInstance()
        for (capability in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)) shadowOf(connected).addCapability(capability)
        // Gives the active network the internet and validated capabilities that a
        // connected-network constraint looks for.
        shadowOf(connectivity).setNetworkCapabilities(network, connected)
        awaitUntil({ work.getWorkInfoById(monitor.id).get()?.state }) {
            // Sent again on every pass, so a callback registered after an earlier pass still hears
            // about the capabilities.
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, connected) }
            work.getWorkInfoById(monitor.id).get()?.state == WorkInfo.State.SUCCEEDED
        }
        // The work marks the download finished in the store and posts a notification whose id
        // equals the class id.
        assertEquals(DownloadStore.DOWNLOADED, engine.store.findById("1002")!!.status)
        val told = app.getSystemService(NotificationManager::class.java).activeNotifications.single { it.id == 1002 }
        assertEquals("Your video has been downloaded!", told.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun theReceiverPickedWithTheMediaRouteButtonPlaysTheClassWithItsSubtitlesPositionAndSession() {
        val host = ava()
        val page = page(host) as VideoDetailFragment
        // The media route button opens the route chooser, and a second of virtual time lets the
        // dialog appear.
        page.playerViewLayoutBinding.mediaRouteButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The chooser may belong to the page's fragment manager or to the activity's, so both are
        // searched for the single dialog.
        val chooser = page.parentFragmentManager.fragments.plus(mainScreen.get().supportFragmentManager.fragments)
            .filterIsInstance<DialogFragment>().single().requireDialog().window!!.decorView
        val receiverRow = withText(chooser, "Stand-in receiver")!!
        // The row's nearest ListView ancestor is the route list, and an item click on it selects
        // the receiver.
        val routes = generateSequence(receiverRow) { it.parent as? View }.filterIsInstance<ListView>().first()
        routes.performItemClick(receiverRow, routes.getPositionForView(receiverRow), 0)
        val receiver = CastContext.getSharedInstance(app).sessionManager.currentCastSession!!.remoteMediaClient
        // The page loads the class as the session starts, and again with its subtitles once its stream is known.
        awaitUntil({ page.castViewModel.castState.value }) { !receiver.mediaInfo?.mediaTracks.isNullOrEmpty() }
        val media = receiver.mediaInfo!!
        assertEquals("1001", media.contentId)
        assertEquals(listOf("en", "es"), media.mediaTracks!!.map { it.language })
        assertTrue(receiver.approximateStreamPosition >= 1_200_000) // the member's 1200 s, in ms
        // The session reaches the receiver as a JSON string in customData, carrying the access
        // token and a beacon object with the class id.
        val session = JSONObject(media.customData!!.getString("chromecastSessionSerialized"))
        assertEquals(component.sessionManager().credentials!!.accessToken, session.getString("authorisationToken"))
        assertEquals(1001, session.getJSONObject("beacon").getInt("video"))
    }

    @Test
    fun fullscreenTurnsThePageLandscapeAndMuteSilencesThePlayerUntilTappedAgain() {
        val host = ava()
        val player = (page(host) as VideoDetailFragment).exoDoris.exoPlayer
        click(host, R.id.fullscreen_button)
        shadowOf(Looper.getMainLooper()).idle()
        // Fullscreen asks the activity for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mainScreen.get().requestedOrientation)
        click(host, R.id.mute_button)
        shadowOf(Looper.getMainLooper()).idle()
        // Mute sets the player's volume to 0, and a second tap sets it back to 1.
        assertEquals(0f, player.volume)
        click(host, R.id.mute_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, player.volume)
    }
}
