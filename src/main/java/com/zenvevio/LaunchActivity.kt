/*
 * Launcher activity that decides where the app starts. For the login action, onCreate opens the
 * launch graph at the language list. For a logged-in user with no deep-link data, it forwards
 * straight to the main screen and finishes. onStart then starts a Branch session with the intent's
 * data and an ActivityCallback bound to this activity. The Hilt component handling matches
 * ChromeCastActivity.
 */
package com.zenvevio

import app.binding4.ToolbarBinding
import app.di.ActivityOnCreateRunner
import app.di.BindingProvider
import callbacks.ActivityCallback
import auth.CredentialsManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Main activity for Launcher
 */
@AndroidEntryPoint
class LaunchActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    @Inject
    lateinit var credentialsManager: CredentialsManager

    private lateinit var navHostFragment: NavHostFragment

    private val binding: ToolbarBinding by lazy(LazyThreadSafetyMode.NONE) {
        BindingProvider(this, 2).invoke() as ToolbarBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The cast throws if the layout has no NavHostFragment with this id.
        this.navHostFragment = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
                as NavHostFragment)
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.launch_graph)
        // The graph is replaced only for the login action; the start destination is set before the
        // graph is assigned, because assigning it navigates to that destination.
        when (intent.action) {
            "com.example.wellness.login.open" -> {
                graph.setStartDestination(R.id.langListFragment)
                navHostFragment.navController.graph = graph
            }
            else -> if (intent.data == null && credentialsManager.isLoggedIn) {
                openMain("")
            }
        }
    }

    /**
     * This runs on every start, not only the first, and passes intent.data so Branch sees the link
     * that launched the activity.
     */
    override fun onStart() {
        super.onStart()
        // Branch init
        Branch.sessionBuilder(this).withCallback(ActivityCallback(this))
                .withData(intent.data).init()
    }

    /**
     * Sends an implicit action limited to this package with CLEAR_TOP and adds deeplinkData only
     * when it is non-empty; for example, openMain("") adds no extra.
     */
    fun openMain(deeplinkData: String) {
        val intent = Intent("com.example.wellness.main.open")
                .setPackage(packageName).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    if (deeplinkData.isNotEmpty()) putExtra("deeplinkData", deeplinkData)
                }
        startActivity(intent)
        // finish takes the launcher off the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val lock = Any()

    @JvmField
    var injected = false

    init {
        // The listener is called when the context becomes available, which happens inside
        // super.onCreate.
        addOnContextAvailableListener(ActivityOnCreateRunner(this, 1))
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
