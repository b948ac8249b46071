/*
 * Hosts the app's navigation graph under a bottom navigation bar and turns incoming intent extras
 * into navigation. A "videoId" extra is handled once in onCreate, while "deeplinkData" and
 * "iterable_link" are handled in onStart and then removed from the intent. onCreate must run
 * first, because it sets navController, which onStart and every navigation helper read. When the
 * D2G flag is on, onPause queues one unique background job and onResume prunes finished work. The
 * activity also builds its Hilt component on first request, and its view model factory is wrapped
 * so injected view models can be created.
 */
package com.zenvevio

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.setupWithNavController
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import auth.CredentialsManager
import com.zenvevio.worker.DownloadObserverWorker
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ActivityMainBinding
import deeplink.DeepLinkProcessor
import features.FeatureFlags
import features.FeatureKeys
import io.branch.referral.validators.IntegrationValidator
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import logging.LogHelper
import app.di.ActivityOnCreateRunner
import app.di.DestinationChangedListener
import app.di.NavigationMenuListener
import org.json.JSONObject
import routing.BottomNavigationInterface
import app.router.DeepLinkRouter

/**
 * Implements GeneratedComponentManager so that Hilt's view model factory can get this activity's
 * component through generatedComponent.
 */
class MainActivity : AppCompatActivity(), BottomNavigationInterface, GeneratedComponentManager<Any> {

    // region Properties

    /**
     * Accessor for the [ActivityMainBinding] of this activity.
     */
    override val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The layout is inflated on first access, which is setContentView in onCreate; NONE skips
        // locking, so only the main thread should read it.
        ActivityMainBinding.inflate(layoutInflater)
    }


    /**
     * Written by navigateTo: true when popBackStack found no entry to pop.
     */
    var backStackEmpty = false

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Read once in onCreate after setContentView, so it has to be set before onCreate runs;
     * changing it later has no effect.
     */
    @JvmField
    var shouldInflateStub = false

    /**
     * Created on first access through the defaultViewModelProviderFactory override below.
     */
    private val viewModel by viewModels<MainViewModel>()

    /**
     * Volatile lets the unlocked null check in generatedComponent see a manager written by another
     * thread while it held the lock.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val lock = Any()

    @JvmField
    var isComponentReady = false


    /**
     * Injected field; reading it before injection throws. onStart uses it for both deep link
     * forms.
     */
    @Inject
    lateinit var deepLinkProcessor: DeepLinkProcessor


    @Inject
    lateinit var appConfig: CredentialsManager


    @Inject
    lateinit var sessionTracker: DeepLinkRouter


    val visibleTabIds = emptyList<Int>()
    val hiddenTabIds = emptyList<Int>()

    /**
     * Registered as a property initializer, because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    companion object {
        const val INITIAL_STATE = 0
    }

    // endregion

    lateinit var coroutineScope: CoroutineScope

    init {
        // Added in the constructor so the listener is in place when the context becomes available
        // during super.onCreate, before the rest of onCreate runs.
        addOnContextAvailableListener(ActivityOnCreateRunner(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the nav host fragment is looked up inside it.
        setContentView(binding.root)


        // The cast throws if no NavHostFragment has that id.
        navController =
            (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        val bottomNav = binding.bottomNavigationView
        bottomNav.setupWithNavController(navController)

        if (shouldInflateStub) {
            binding.viewStub.inflate()
        }

        navController.addOnDestinationChangedListener(
            DestinationChangedListener(
                this
            )
        )
        // This replaces the item listener that setupWithNavController installed, so tab taps go
        // through NavigationMenuListener.
        binding.bottomNavigationView.setOnItemSelectedListener(NavigationMenuListener(this))

        // Handle window insets
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView,
            NavigationMenuListener(this)
        )

        // The id is read as an Int and passed on as a String: an extra of 42 becomes "42", and a
        // missing or non-Int value becomes "-1".
        if (intent != null && intent.hasExtra("videoId")) {
            val videoId = intent.getIntExtra("videoId", -1)
            val bundle = Bundle()
            bundle.putString("videoId", videoId.toString())
            navigateWithArgs(R.id.videoPlayerFragment, bundle)
        }

        binding.content.container.setOnClickListener {}

        binding.content.actionButton.setOnClickListener {}

        // Observe the view model state
        lifecycleScope.launch { viewModel.uiState.collect { } }
        lifecycleScope.launch { viewModel.uiState.map { it.isGuestUser }.collect { } }
        lifecycleScope.launch { viewModel.uiState.map { it.loading }.collect { } }
        lifecycleScope.launch { viewModel.uiState.collect { } }

    }


    /**
     * REPLACE cancels any pending request under the same name, so repeated pauses leave one queued
     * job, which runs only while a network is connected.
     */
    override fun onPause() {
        super.onPause()
        if (FeatureFlags.isEnabled(FeatureKeys.D2G)){
            val workManager = WorkManager.getInstance(applicationContext)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val singleRequest = OneTimeWorkRequestBuilder<DownloadObserverWorker>()
                .setConstraints(constraints)
                .build()

            workManager.enqueueUniqueWork(
                "DownloadStateMonitor",
                ExistingWorkPolicy.REPLACE,
                listOf(singleRequest)
            )

            LogHelper.log()
        }
    }


    override fun onResume() {
        super.onResume()
        if (FeatureFlags.isEnabled(FeatureKeys.D2G)) {
            val wm = WorkManager.getInstance(applicationContext)
            // pruneWork deletes records of finished work from WorkManager's store.
            wm.pruneWork()
        }
    }

    override fun onStart() {
        super.onStart()
        IntegrationValidator.validate(this)
        if ("deeplinkData".isNotBlank()) {
            val deeplinkData = intent.getStringExtra("deeplinkData")
            if (deeplinkData != null) {
                // Taken once, so a later start does not open the link again.
                intent.removeExtra("deeplinkData")
                // JSONObject throws JSONException when the extra is not valid JSON.
                deepLinkProcessor.processDeepLink(JSONObject(deeplinkData), navController)
            }
        }
        val iterableLink = intent.getStringExtra("iterable_link")
        if (!iterableLink.isNullOrBlank()) {
            val path = Uri.parse(intent.getStringExtra("iterable_link")).path
            intent.removeExtra("iterable_link")
            val segments = path?.split("/")
            deepLinkProcessor.processPathSegments(segments, navController, this)
        }
    }

    /**
     * Accessor for selecting default tab in the bottom navigation.
     */
    override fun selectDefaultTab() {
        binding.bottomNavigationView.selectedItemId = R.id.heroHomeFragment
    }

    /**
     * Helper to navigate to the given destination and then set arguments to pass
     * to the destination.
     * @param args: arguments which want to to be passed.
     */
    override fun navigateWithArgs(@NonNull destination: Int, args: Bundle?) {
        // Pops up to and including the graph's start destination, so afterwards the new
        // destination is the only entry on the back stack.
        val navOptions = navOptions {
            popUpTo(navController.graph.startDestinationId) {
                inclusive = true
            }
        }
        navController.navigate(destination, args, navOptions)
    }

    /**
     * Helper to navigate to the given destination
     */
    override fun navigateTo(@NonNull destination: Int) {
        // Pops the current top entry first, so destination replaces it instead of stacking above
        // it.
        backStackEmpty = !navController.popBackStack()
        navController.navigate(destination)
    }

    override fun selectHomeTab() = selectDefaultTab()

    /** Selects the classes tab. */
    override fun openClasses() {
        binding.bottomNavigationView.selectedItemId = R.id.nav_search_graph
    }

    /**
     * Opens [destination] with [args] as a tab is opened: single on top, above the start destination, its
     * tab's state kept.
     */
    override fun navigateToDestination(@NonNull destination: Int, args: Bundle?) {
        val navOptions = navOptions {
            launchSingleTop = true
            restoreState = true
            // findStartDestination follows nested graphs down to the real start destination,
            // whereas graph.startDestinationId in navigateWithArgs may be a nested graph's id.
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
        }
        navController.navigate(destination, args, navOptions)
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the manager exists, and
     * the inner check stops two threads from each creating one.
     */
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

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory so viewModels() can build Hilt-injected view models such as
        // MainViewModel.
        val defaultFactory = super.defaultViewModelProviderFactory
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory)
    }
}
