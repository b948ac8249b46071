/*
 * Application class that sets up app-wide services once at process start: an activity lifecycle
 * observer, Epoxy carousel snapping, a feature flag listener, Sentry crash reporting, WorkManager
 * and Branch. The injected fields are read only after super.onCreate.
 */
package com.zenvevio

import app.di.ActivityLifecycleObserver
import flags.FeatureFlagObserver
import features.FeatureFlags
import web.WebMarker
import android.app.Application
import android.content.Context
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.airbnb.epoxy.Carousel
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.qualifiers.ApplicationContext
import io.branch.referral.Branch
import io.sentry.android.core.SentryAndroid
import javax.inject.Inject

@HiltAndroidApp
class MWHApp : Hilt_MWHApp(), Configuration.Provider, WebMarker {

    @Inject
    lateinit var workerConfiguration: Configuration

    @Inject
    @ApplicationContext
    lateinit var appContext: Context

    /**
     * Gives WorkManager the injected configuration whenever it asks this provider.
     */
    override val workManagerConfiguration: Configuration
        get() = workerConfiguration

    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(ActivityLifecycleObserver())

        // Carousels that do not set their own snap helper get a LinearSnapHelper.
        Carousel.setDefaultGlobalSnapHelperFactory(object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper = LinearSnapHelper()
        })

        FeatureFlags.listeners.add(FeatureFlagObserver())

        //sentry
        SentryAndroid.init(this) {
            // The environment is set to the build flavor name, so reports from each flavor are
            // kept apart.
            it.dsn = BuildConfig.SENTRY_DSN
            it.environment = BuildConfig.FLAVOR
        }

        // WorkManager is initialised explicitly with the same configuration the provider returns.
        WorkManager.initialize(this, workerConfiguration)

        // Branch initialization
        Branch.getAutoInstance(this)
    }
}
