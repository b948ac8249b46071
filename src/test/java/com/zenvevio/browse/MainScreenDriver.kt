package com.zenvevio.browse

import java.util.concurrent.ThreadPoolExecutor
import android.os.AsyncTask
import com.zenvevio.goOnline
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.ServerSettings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvevio.LaunchActivity
import com.zenvevio.MainActivity
import com.zenvevio.R
import io.branch.referral.Branch
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import java.time.Duration

/** Drives the main screen as a user does, against the replacement server (a guest unless told). */
class MainScreenDriver(guest: Boolean = true) {
    val server: ReplacementServer = ReplacementServer.start()
    val app = RuntimeEnvironment.getApplication()
    lateinit var mainScreen: ActivityController<MainActivity>
    val main: MainActivity get() = mainScreen.get()
    lateinit var host: NavHostFragment

    init {
        ServerSettings.baseUrl = server.baseUrl
        useBranchOf(server)
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("is_guest", guest).apply()
    }

    companion object {
        /**
         * Branch keeps one instance a process, bound to the application it first saw (its activity callbacks, its
         * request queue); Robolectric makes a new application for each test in one process. Branch starts afresh
         * here, as in a new process: its own shutDown (package-private), then MWHApp's getAutoInstance; its API is
         * [server]'s link service, which it calls only with the INTERNET permission.
         */
        fun useBranchOf(server: ReplacementServer) {
            ServerSettings.branchApiUrl = server.branchApiUrl
            // The earlier instance sends nothing more (each request's end would start the next), and the one it
            // has on the wire finishes first, on its own helpers.
            val queue = Class.forName("io.branch.referral.ServerRequestQueue").getMethod("getInstance", Context::class.java)
                .apply { isAccessible = true }.invoke(null, RuntimeEnvironment.getApplication())
            queue.javaClass.getDeclaredMethod("clear").apply { isAccessible = true }.invoke(queue)
            val pool = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
            val end = System.currentTimeMillis() + 30_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            } while ((pool.activeCount > 0 || pool.queue.isNotEmpty()) && System.currentTimeMillis() < end)
            Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
            Branch.getAutoInstance(RuntimeEnvironment.getApplication())
            ServerSettings.branchApiUrl = server.branchApiUrl // shutDown forgot it
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET) // granted at install on a device
        }
    }

    fun online() {
        goOnline()
    }

    /** No network at all, as on a device without one (Robolectric's default network has no internet but is there). */
    fun offline() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    /** Signs [email] in on the welcome screen's sign-in form and opens the main screen it starts, with [extras] on its intent. */
    fun signIn(email: String, password: String, extras: Intent.() -> Unit = {}): MainScreenDriver {
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit().remove("is_guest").apply()
        online()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val launchHost = launch.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        fun form() = launchHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        form().findViewById<View>(R.id.login_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form().submitSignIn(email, password)
        return open(started().apply(extras))
    }

    /** The next activity the app starts (waiting up to 20 s for it). */
    fun started(): Intent {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(app).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        fail("no activity started")
        throw AssertionError()
    }

    /** The app starts again with [link] as the launch screen's intent data, as a link tapped outside it starts it. */
    fun launchWith(link: String): LaunchActivity {
        useBranchOf(server)
        return Robolectric.buildActivity(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
    }

    /** The link in the text that the last share sheet opened carries (the text's last line). */
    fun sharedLink(): String = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast("\n")

    fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    fun open(intent: Intent = Intent("com.example.wellness.main.open")): MainScreenDriver {
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        return this
    }

    fun tab(item: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = item
        idle()
    }

    val shown: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    fun texts() = texts(shown.requireView())

    /** The shown view with [text], scrolling the screen's lists to it. */
    fun find(text: String): View = find("\"$text\"") { findIn(it, text) }

    /** The shown view with [id], scrolling the screen's lists to it. */
    fun find(id: Int): View = find("view $id") { it.findViewById<View>(id)?.takeIf { view -> view.isShown } }

    private fun find(what: String, look: (View) -> View?): View {
        val root = shown.requireView()
        look(root)?.let { return it }
        for (list in lists(root)) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                idle()
                look(root)?.let { return it }
            }
        }
        fail("$what not shown in ${texts()}")
        throw AssertionError()
    }

    /** Taps the view with [text] (or its nearest clickable parent); with [near], the one beside that text. */
    fun tap(text: String, near: String? = null) {
        var view: View? = find(near ?: text)
        if (near != null) {
            while (findIn(view!!, text) == null) view = view.parent as View
            view = findIn(view, text)
        }
        while (view != null && clickable(view) == null) view = view.parent as? View
        clickable(view!!)!!.performClick()
        idle()
    }

    /** Taps the view with [text] under [root] (a dialog's or the whole window's views). */
    fun tapIn(root: View, text: String) {
        findIn(root, text)!!.performClick()
        idle()
    }

    private fun findIn(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findIn(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() || view.isClickable -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The texts shown under [view] (a field's typed text too). */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Fills the sign-in form under this view with [email] and [password] and submits it. */
fun View.submitSignIn(email: String, password: String) {
    findViewById<EditText>(R.id.email_input_field).setText(email)
    findViewById<EditText>(R.id.password_input).setText(password)
    findViewById<View>(R.id.submit_button).performClick()
}
