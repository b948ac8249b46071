/*
 * Hilt-injected activity that shows a root layout holding a navigation host and at once routes it
 * to a detail screen chosen by values stored in shared preferences. onCreate reads a screen name
 * and a second stored string from the injected CredentialsManager and hands the nav controller to
 * DeepLinkRouter. The rest of the class keeps a lazily created ActivityComponentManager for Hilt
 * and wraps the default ViewModel factory.
 */
package com.zenvevio

import auth.CredentialsManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding4.LayoutRootBinding
import app.di.ActivityOnCreateRunner
import app.di.BindingProvider
import app.router.DeepLinkRouter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class ChromeCastActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @Inject
    lateinit var router: DeepLinkRouter

    @Inject
    lateinit var credentialsManager: CredentialsManager

    /**
     * The binding is created on first access in onCreate; NONE skips locking, which is enough
     * because only onCreate reads it, on the main thread.
     */
    private val binding: LayoutRootBinding by lazy(LazyThreadSafetyMode.NONE) {
        BindingProvider(this, 0).invoke() as LayoutRootBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val nav = this.supportFragmentManager.findFragmentById(R.id.video_tab_nav_host_fragment) as NavHostFragment
        // getString may return null, so the elvis gives the router a non-null String; a missing
        // entry yields an empty string.
        val accessToken = credentialsManager.sharedPreferences.getString("Post_Id", "") ?: ""
        val key = "fragment_name"
        // An absent or unrecognised fragment_name, such as the default empty string, falls through
        // to openDetail.
        when (credentialsManager.sharedPreferences.getString(key, "")) {
            "VideoDetail" -> router.openVideoDetail(nav.navController, accessToken)
            "NutritionDetail" -> router.openNutritionDetail(nav.navController, accessToken)
            else -> {
                router.openDetail(nav.navController, accessToken)
            }
        }
    }

    // The activity's component holder, as LaunchActivity's: ActivityOnCreateRunner kind 0 injects it.
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val lock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ActivityOnCreateRunner(this, 0))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock stops two threads from creating separate managers.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Lets Hilt supply ViewModels to this activity while falling back to the activity's normal
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
