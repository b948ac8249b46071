/*
 * Drives the signed-in app end to end under Robolectric. MainScreenDriver signs a member in on the
 * sign-in screen and starts the main screen against a replacement server. Each test then taps,
 * types and navigates on the fragment shown in the nav host. Every action is followed by idle,
 * which turns the main looper in slices with short sleeps, and checks wait through idle before
 * asserting. server.store confirms what the screens sent, and a layout listener records snackbar
 * texts so messages that come and go can still be asserted.
 */
package com.zenvevio.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.router.DeepLinkRouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvevio.LaunchActivity
import com.zenvevio.R
import com.zenvevio.browse.MainScreenDriver
import com.zenvevio.browse.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The profile tab and the screens it opens, as a member signed in by the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProfileScreenTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own driver, server
     * and app.
     */
    private val screen = MainScreenDriver(guest = false)
    private val server = screen.server
    private val app = screen.app
    /**
     * Getters rather than stored values, so each use reads the driver's current main activity and
     * nav host.
     */
    private val main get() = screen.main
    private val host get() = screen.host

    @After
    fun stop() = server.stop()

    /**
     * Runs at least one 100 ms slice of the main looper, then repeats until until holds or 10 s
     * pass. It never fails on the deadline, so callers assert afterwards.
     */
    private fun idle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    /**
     * Read afresh on every use, so the helpers follow navigation to whichever fragment is shown.
     */
    private val shown get() = screen.shown
    private fun shownTexts() = texts(shown.requireView())
    /**
     * findViewById returns null for an id missing from the shown view, and performClick then
     * throws.
     */
    private fun click(id: Int) { shown.requireView().findViewById<View>(id).performClick(); idle() }

    /** Signs [email] in on the sign-in screen and opens the profile tab of the main screen it starts. */
    private fun openProfile(email: String = "ava@example.test", password: String = "yoga-rocks1") {
        openMain(email, password)
        // Selecting this bottom navigation item opens the profile tab; the wait ends once the
        // member's full name is on screen.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_my_library
        idle { shownTexts().contains("Ava Member") }
    }

    /** Signs [email] in on the sign-in screen and starts the main screen it opens, with [extras] on its intent. */
    private fun openMain(email: String, password: String, extras: Intent.() -> Unit = {}) {
        // The snackbar listener is attached right after the main screen starts, before anything
        // the test does can show a snackbar.
        screen.signIn(email, password, extras)
        watchSnackbars()
        idle()
    }

    /** Clicks the nearest clickable view around the text [text] on the shown screen. */
    private fun clickText(text: String, root: View = shown.requireView()) {
        // A depth-first search that skips any view that is not VISIBLE, children included, and
        // matches a TextView whose text equals text exactly.
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // A missing text fails with every text on screen in the message. From the match, the loop
        // climbs to the first clickable ancestor, since the label itself may not take clicks.
        var view: View? = find(root) ?: error("no \"$text\" in ${texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        // !! throws if no view up to the root is clickable.
        view!!.performClick()
        idle()
    }

    private fun type(id: Int, text: String) = shown.requireView().findViewById<EditText>(id).setText(text)
    /**
     * The settings screen counts as open once its Log out text shows.
     */
    private fun openSettings() { click(R.id.third_image); idle { shownTexts().contains("Log out") } }
    private fun assertShown(screen: Class<*>, vararg text: String) {
        // Waits for both the class and all texts, then asserts each separately so a failure says
        // which was missing, with the shown texts in the message.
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
        assertShown(com.zenvevio.playlist.PlaylistFragment::class.java, "Morning routine", "Sunrise Yoga Flow", "Evening Wind-Down Meditation")
    }

    @Test
    fun playlistsViewAllOpensMyPlaylists() {
        openProfile()
        clickText("View all")
        assertShown(com.zenvevio.playlist.CustomPlaylistFragment::class.java, "My class lists", "Favourites", "Morning routine")
    }

    @Test
    fun myPlaylistsPageOnToTheLastOne() {
        val ava = server.store.memberByEmail("ava@example.test")!!
        // Five lists are written straight into the store with fresh ids from its counter, so Class
        // list 5 only appears once the screen pages past its first page.
        for (n in 1..5) server.store.ids.incrementAndGet().let { server.store.watchlists[it] = stubserver.Watchlist(it, ava.id, "Class list $n", "") }
        openProfile()
        clickText("View all")
        assertShown(com.zenvevio.playlist.CustomPlaylistFragment::class.java, "Morning routine", "Class list 5")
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
        // The watch history screen is reached by navigating to its route string as a deep link.
        host.navController.navigate(android.net.Uri.parse(app.getString(R.string.route_watch_history)))
        assertShown(com.zenvevio.profile.watchhistory.WatchHistoryFragment::class.java, "Watch history", "HIIT Blast", "Sunrise Yoga Flow")
    }

    @Test
    fun aProgramsPageShowsItsClasses() {
        openProfile()
        // Opens program 102 the way a tracked program click does.
        DeepLinkRouter.segmentTrackingProgramClicked(host.navController, "102")
        assertShown(com.zenvevio.playlistdetail.PlaylistDetailFragment::class.java, "HIIT & Strength", "All classes", "Day 1", "HIIT Blast")
    }

    @Test
    fun personalInfoSavesTheNewName() {
        openPersonalInfo()
        type(R.id.name_input, "Ava Renamed")
        click(R.id.save_button)
        // The saved name is checked on the server's member record rather than on screen.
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
        // Log out is confirmed through secondView of the settings fragment's binding.
        val dialog = (shown as ProfileSettingFragment).settingsBinding
        dialog.secondView.performClick()
        var started: Intent? = null
        // Waits for the app to start an activity, keeping its intent to relaunch below.
        idle { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        // The access token must be gone from the default preferences that prefs opens.
        assertEquals(null, prefs().getString("access_token", null))
        // Starting LaunchActivity with the intent the app started shows where signing out leads:
        // its nav host's primary fragment must be the splash.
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
        // With no purchase to restore, purchases are queried, no activity starts, no dialog stays
        // open and the settings screen remains.
        assertTrue(playbilling.PlayBillingStandIn.calls.toString(), "queryPurchasesAsync" in playbilling.PlayBillingStandIn.calls)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertShown(ProfileSettingFragment::class.java, "Restore purchase")
    }

    @Test
    fun theManageButtonWithoutLicenceOpensThePaywallWithItsOptions() {
        playbilling.PlayBillingStandIn.reset()
        // The plans are made known before the member signs in, so the paywall can list them with
        // their prices.
        playbilling.playKnowsThePlans()
        openProfile("ben@example.test", "stretch-more2")
        openSettings()
        clickText("Billing & subscription")
        click(R.id.btnManageSubscription)
        assertShown(com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment::class.java, "Monthly", "$9.99 / month", "Annual", "$79.99 / year")
    }

    @Test
    fun changingThePasswordChecksTheFieldsAndChangesIt() {
        openProfile()
        openSettings()
        clickText("Change password")
        assertShown(com.zenvevio.profile.changepassword.ChangePasswordFragment::class.java, "Change password")
        type(R.id.old_password_edit_text, "yoga-rocks1")
        type(R.id.new_password_edit_text, "yoga-rocks1")
        // Using the old password as the new one shows its error. A confirmation that differs shows
        // another error and keeps the button disabled.
        assertShown(shown.javaClass, "Choose a new password that is different than your current password")
        type(R.id.new_password_edit_text, "Stretch-more9!")
        type(R.id.confirm_password_edit_text, "Stretch-more8!")
        assertShown(shown.javaClass, "Passwords do not match")
        assertFalse(shown.requireView().findViewById<View>(R.id.change_password_button).isEnabled)
        type(R.id.confirm_password_edit_text, "Stretch-more9!")
        idle()
        click(R.id.change_password_button)
        // The new password is checked on the server's member record, then the success snackbar is
        // required.
        assertEquals("Stretch-more9!", server.store.memberByEmail("ava@example.test")!!.password)
        assertSnackbar("Your password was successfully changed")
    }

    @Test
    fun myPlaylistsAreCreatedRenamedAndDeletedThroughTheDialogs() {
        openProfile()
        clickText("View all")
        assertShown(com.zenvevio.playlist.CustomPlaylistFragment::class.java, "Morning routine")

        // The add button is found by its content description; single() fails if there is none or
        // more than one.
        val add = ArrayList<View>().also { shown.requireView().findViewsWithText(it, "Add", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        add.single().performClick()
        confirmPlaylistDialog("Evening stretch")
        assertSnackbar("Class list created")
        assertShown(com.zenvevio.playlist.CustomPlaylistFragment::class.java, "Evening stretch")

        // Rename and delete are picked from each row's sheet: the row's menu opens the sheet and
        // the item id chooses the action.
        playlistSheet("Evening stretch", R.id.edit)
        confirmPlaylistDialog("Evening yoga")
        assertSnackbar("Class list renamed")
        assertShown(com.zenvevio.playlist.CustomPlaylistFragment::class.java, "Evening yoga")

        playlistSheet("Evening yoga", R.id.delete)
        confirmPlaylistDialog(null)
        assertSnackbar("Class list deleted")
        idle { "Evening yoga" !in shownTexts() }
        // The shown texts are filtered down to the playlist titles, so the comparison covers only
        // which lists remain and their order.
        assertEquals(listOf("Favourites", "Morning routine"), shownTexts().filter { it == "Favourites" || it.startsWith("Morning") || it.startsWith("Evening") })
    }

    @Test
    fun aPlaylistIsSharedWithTheLinkTheServiceMade() {
        openProfile()
        clickText("Morning routine")
        assertShown(com.zenvevio.playlist.PlaylistFragment::class.java, "Morning routine")
        click(R.id.shareWatchlist)
        var chooser: Intent? = null
        idle { shadowOf(main).nextStartedActivity?.also { chooser = it } != null }
        // The share sheet is a chooser, so the shared intent sits in EXTRA_INTENT. The link is
        // everything after the first newline of its text.
        val link = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter("\n")
        // The server keeps each link it made by the link's last path segment. That record's
        // Android address must be the expected one for playlist 501 and its owner, and the message
        // shows the link.
        assertEquals(link, "https://app.example/my-class-lists/501/u1", server.branch.links[link.substringAfterLast("/")]?.get("\$android_url"))
    }

    @Test
    fun aClassIsRemovedFromAPlaylistThroughItsDialog() {
        openProfile()
        clickText("Morning routine")
        assertShown(com.zenvevio.playlist.PlaylistFragment::class.java, "Evening Wind-Down Meditation")
        rowMenu("Evening Wind-Down Meditation")
        confirmPlaylistDialog(null)
        assertSnackbar("Class list updated")
        idle { "Evening Wind-Down Meditation" !in shownTexts() }
        assertTrue(shownTexts().toString(), "Sunrise Yoga Flow" in shownTexts())
        // After the removal, playlist 501 on the server keeps only class 1001.
        assertEquals(listOf(1001L), server.store.watchlists.getValue(501L).vods)
    }

    @Test
    fun aSharedPlaylistIsAddedToTheLibrary() {
        // The deep link reaches the main screen as JSON in the deeplinkData extra of its intent.
        openMain("ben@example.test", "stretch-more2") { putExtra("deeplinkData", """{"type":"watchlist","id":"501","ownerId":"u1"}""") }
        assertShown(com.zenvevio.playlist.PlaylistFragment::class.java, "Morning routine", "Add to my library")
        clickText("Add to my library")
        idle { shown !is com.zenvevio.playlist.PlaylistFragment }
        // Adding puts playlist 501 in this member's saved lists on the server.
        assertEquals(listOf(501L), server.store.memberByEmail("ben@example.test")!!.savedWatchlists.toList())
    }

    @Test
    fun aSectionPagesTabsFollowItsSectionsAndItsFilterNarrowsTheClasses() {
        openProfile()
        // What a section item of the programs list opens (ProgramsController: a section view's playlist and name).
        DeepLinkRouter.segmentTrackingProgramClicked(host.navController, "yoga", "yoga")
        assertShown(com.zenvevio.playlistdetail.PlaylistDetailFragment::class.java, "Yoga", "Gentle Prenatal Yoga")
        val tabs = shown.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        // The tab titles must match these sections in this order; clicking the second tab must
        // select position 1.
        assertEquals(listOf("Yoga Foundations", "21-Day Yoga Journey", "Programs"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.view.performClick()
        idle()
        assertEquals(1, tabs.selectedTabPosition)

        // After the filter is applied, only matching classes stay listed and the tab bar is
        // hidden.
        clickText("Filter")
        clickText("Prenatal")
        clickText("Show results")
        idle { "Sunrise Yoga Flow" !in shownTexts() }
        assertTrue(shownTexts().toString(), "Gentle Prenatal Yoga" in shownTexts() && "Sunrise Yoga Flow" !in shownTexts())
        assertEquals(View.GONE, tabs.visibility)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picture is decoded to be shown
    fun aPhotoPickedFromTheGalleryBecomesTheProfilePicture() {
        openProfile()
        val photo = java.io.File(app.cacheDir, "gallery.jpg")
        // A 40 by 40 JPEG is written to the cache, so the picker's result points at a real file
        // that can be decoded.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        (shown as ProfileFragment).binding.coverImage.performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        // The picker's result is fed back to the activity with the file's URI in the data, as a
        // gallery returns it.
        shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        idle { server.store.images.isNotEmpty() }
        // The upload must carry the file's bytes unchanged; single() also requires exactly one
        // stored image.
        assertTrue(photo.readBytes().contentEquals(server.store.images.values.single()))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picture is decoded to be shown
    fun aPhotoTakenOnPersonalInfoIsUploadedAndSavedAsThePicture() {
        openPersonalInfo()
        // Granting CAMERA first means the camera item starts the capture rather than asking for
        // the permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        chooseAvatarSource(0)
        val camera = shadowOf(main).nextStartedActivityForResult
        // The capture goes to the URI the app put in EXTRA_OUTPUT, so the test writes the photo
        // there itself before returning RESULT_OK.
        val photo = camera.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(photo)!!.use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main).receiveResult(camera.intent, android.app.Activity.RESULT_OK, Intent())
        val member = server.store.memberByEmail("ava@example.test")!!
        // The member's profileImgUrl preference names the stored image once the upload and the
        // save have both gone through.
        idle { member.preferences["profileImgUrl"] != null }
        val taken = app.contentResolver.openInputStream(photo)!!.use { it.readBytes() }
        assertTrue(taken.contentEquals(server.store.images[member.preferences["profileImgUrl"]]))
    }

    @Test
    fun aRefusedCameraPermissionSaysTheCameraNeedsIt() {
        openPersonalInfo()
        chooseAvatarSource(0)
        val request = shadowOf(main).lastRequestedPermission
        // Without a grant the camera item asks for the permission; the denial is delivered
        // straight to the activity with the same request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(app.getString(R.string.camera_permission_denied), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun personalInfoSavesOnlyAChangedNonEmptyName() {
        openPersonalInfo()
        val save = shown.requireView().findViewById<View>(R.id.save_button)
        // Save starts disabled. It enables for a changed name and disables again for an empty name
        // or for the name already saved.
        assertFalse(save.isEnabled)
        type(R.id.name_input, "Ava M.")
        idle()
        assertTrue(save.isEnabled)
        type(R.id.name_input, "")
        idle()
        assertFalse(save.isEnabled)
        type(R.id.name_input, "Ava Member")
        idle()
        assertFalse(save.isEnabled)
    }

    private fun openPersonalInfo() {
        openProfile()
        openSettings()
        clickText("Personal information")
        assertShown(com.zenvevio.profile.personalinfo.PersonalInfoFragment::class.java, "Ava Member", "ava@example.test")
    }

    /** Taps the avatar on personal info and picks the picture source [item] (camera, gallery, cancel). */
    private fun chooseAvatarSource(item: Int) {
        click(R.id.avatar_image)
        // The source picker is the latest AlertDialog. performItemClick needs a row view, so one
        // is built from the adapter for that position.
        val list = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        list.performItemClick(list.adapter.getView(item, null, list), item, item.toLong())
        idle()
    }

    /** The view of the dialog the shown screen opened under [tag]. */
    private fun dialog(tag: String): View {
        // Dialogs are added to the shown fragment's parent manager. The wait ends once the
        // fragment under tag has a view, and !! fails if it never appears.
        val manager = shown.parentFragmentManager
        idle { manager.findFragmentByTag(tag)?.view != null }
        return manager.findFragmentByTag(tag)!!.requireView()
    }

    /** Names the playlist in the playlist dialog (a confirmation takes no [name]) and confirms. */
    private fun confirmPlaylistDialog(name: String?) {
        val dialog = dialog("ModifyPlaylist")
        if (name != null) dialog.findViewById<EditText>(R.id.input_field).setText(name)
        dialog.findViewById<View>(R.id.second_button).performClick()
        idle()
    }

    /** Opens the sheet of the playlist row titled [title] and picks [item] in it. */
    private fun playlistSheet(title: String, item: Int) {
        rowMenu(title)
        dialog("BottomSheet").findViewById<View>(item).performClick()
        idle()
    }

    /** Taps the more-options button of the list row titled [title]. */
    private fun rowMenu(title: String) {
        // Climbs from the first view with the title to the first ancestor holding a more_options
        // button, which is the row. The cast fails if the root is reached first.
        var row = ArrayList<View>().also { shown.requireView().findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.first()
        while (row.findViewById<View>(R.id.more_options) == null) row = row.parent as View
        row.findViewById<View>(R.id.more_options).performClick()
        idle()
    }

    /** The texts of the snackbars the main screen has shown. */
    private val snackbars = mutableListOf<String>()

    /**
     * Runs on every global layout of the main window and scans the whole view tree for snackbar
     * text views. A text is added only when it differs from the last one recorded, so one snackbar
     * across many layouts counts once. The list keeps texts that have since disappeared.
     */
    private fun watchSnackbars() = main.window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
        fun scan(v: View) {
            if (v.id == com.google.android.material.R.id.snackbar_text && v is TextView) v.text.toString().let { if (snackbars.lastOrNull() != it) snackbars += it }
            if (v is ViewGroup) (0 until v.childCount).forEach { scan(v.getChildAt(it)) }
        }
        scan(main.window.decorView)
    }

    /** Waits for a snackbar with [text] over the main screen. */
    private fun assertSnackbar(text: String) {
        // Waits, up to idle's deadline, for the text to have been shown at any time since the
        // listener started, then fails with every recorded text.
        idle { text in snackbars }
        assertTrue(snackbars.toString(), text in snackbars)
    }

    /**
     * The default preferences file, named after the package plus _preferences.
     */
    private fun prefs() = app.getSharedPreferences(app.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
}
