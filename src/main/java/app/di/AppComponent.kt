/*
 * Holds the app-wide Hilt SingletonComponent graph. The init block wraps ProviderFactory2(this, n)
 * for each index in DoubleCheck, so each binding is built at its first get() and later calls
 * return that same instance. Public fields then expose these providers under descriptive names,
 * and several names share one index. Index 2 goes through a DelegateFactory that is created empty
 * and given its delegate partway through init. Plain methods build other objects fresh on each
 * call, and the component also fills MWHApp with its WorkManager configuration and application
 * context.
 */
package app.di

import com.zenvevio.data.DebugCredentials
import android.content.SharedPreferences
import app.data.UserSession
import auth.CredentialsManager
import app.data.VideoDataSource
import app.endeavor.api.EndeavorRepository as VideoRepository
import app.router.DeepLinkRouter
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.download.DownloadProvider
import app.billing.BillingManager
import com.zenvevio.worker.DownloadObserverWorker
import com.zenvevio.MWHApp
import com.zenvevio.MWHApp_GeneratedInjector
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import deeplink.DeepLinkProcessor
import exodoris.ExoDorisPlayer
import androidx.media3.common.util.Util
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import javax.inject.Provider

/**
 * The single ApplicationContextModule supplies the application Context to every method here that
 * needs one.
 */
class AppComponent(
    val appContextModule: ApplicationContextModule
) : SingletonComponent, MWHApp_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    /**
     * Refers to the component itself and holds no separate state.
     */
    val appComponent: AppComponent = this

    /**
     * Each providerN is assigned in init to the DoubleCheck-wrapped ProviderFactory2 for index N.
     * No field holds index 2 directly; it is reached only through providerFactory.
     */
    private val provider3: Provider<*>
    private val provider4: Provider<*>
    private val provider5: Provider<*>
    private val provider6: Provider<*>
    private val provider7: Provider<*>

    private val providerFactory: DelegateFactory<Any>

    private val provider10: Provider<*>
    private val provider11: Provider<*>
    private val provider12: Provider<*>
    private val provider13: Provider<*>
    private val provider14: Provider<*>
    private val provider8: Provider<*>
    private val provider9: Provider<*>

    private val provider0: Provider<*>
    private val provider1: Provider<*>
    private val provider15: Provider<*>
    private val provider16: Provider<*>
    private val provider17: Provider<*>
    private val provider18: Provider<*>
    private val provider19: Provider<*>
    private val provider20: Provider<*>
    private val provider21: Provider<*>
    private val provider22: Provider<*>
    private val provider23: Provider<*>
    private val provider24: Provider<*>
    private val provider25: Provider<*>
    private val provider26: Provider<*>
    private val provider27: Provider<*>
    private val provider28: Provider<*>
    private val provider29: Provider<*>
    private val provider30: Provider<*>
    private val provider31: Provider<*>
    private val provider32: Provider<*>
    private val provider33: Provider<*>
    private val provider34: Provider<*>
    private val provider35: Provider<*>
    private val provider36: Provider<*>

    /**
     * DoubleCheck.provider does not call get(), so the wrapping itself builds nothing. Each value
     * is made on its first get(), not while this block runs.
     */
    init {
        this.provider5 = DoubleCheck.provider(ProviderFactory2(this, 5))
        this.provider6 = DoubleCheck.provider(ProviderFactory2(this, 6))
        this.provider7 = DoubleCheck.provider(ProviderFactory2(this, 7))
        this.provider8 = DoubleCheck.provider(ProviderFactory2(this, 8))
        // Created empty so that it exists as an object before index 2's provider is attached to
        // it. A get() on it before setDelegate below throws, because a DelegateFactory without a
        // delegate has nothing to forward to.
        this.providerFactory = DelegateFactory()
        this.provider4 = DoubleCheck.provider(ProviderFactory2(this, 4))
        this.provider9 = DoubleCheck.provider(ProviderFactory2(this, 9))
        this.provider3 = DoubleCheck.provider(ProviderFactory2(this, 3))
        this.provider10 = DoubleCheck.provider(ProviderFactory2(this, 10))
        this.provider13 = DoubleCheck.provider(ProviderFactory2(this, 13))
        this.provider12 = DoubleCheck.provider(ProviderFactory2(this, 12))
        this.provider11 = DoubleCheck.provider(ProviderFactory2(this, 11))
        this.provider14 = DoubleCheck.provider(ProviderFactory2(this, 14))
        // Index 2's provider is installed bare, without DoubleCheck. Each get() through
        // providerFactory therefore reaches ProviderFactory2 directly, and any caching for that
        // index lies there.
        val switchingProvider = ProviderFactory2(this, 2)
        // the delegate may only be set once
        DelegateFactory.setDelegate(providerFactory, switchingProvider)
        this.provider1 = DoubleCheck.provider(ProviderFactory2(this, 1))
        this.provider0 = DoubleCheck.provider(ProviderFactory2(this, 0))
        this.provider15 = DoubleCheck.provider(ProviderFactory2(this, 15))
        this.provider17 = DoubleCheck.provider(ProviderFactory2(this, 17))
        this.provider18 = DoubleCheck.provider(ProviderFactory2(this, 18))
        this.provider16 = DoubleCheck.provider(ProviderFactory2(this, 16))
        this.provider19 = DoubleCheck.provider(ProviderFactory2(this, 19))
        this.provider20 = DoubleCheck.provider(ProviderFactory2(this, 20))
        this.provider21 = DoubleCheck.provider(ProviderFactory2(this, 21))
        this.provider23 = DoubleCheck.provider(ProviderFactory2(this, 23))
        this.provider22 = DoubleCheck.provider(ProviderFactory2(this, 22))
        this.provider25 = DoubleCheck.provider(ProviderFactory2(this, 25))
        this.provider24 = DoubleCheck.provider(ProviderFactory2(this, 24))
        this.provider27 = DoubleCheck.provider(ProviderFactory2(this, 27))
        this.provider26 = DoubleCheck.provider(ProviderFactory2(this, 26))
        this.provider29 = DoubleCheck.provider(ProviderFactory2(this, 29))
        this.provider28 = DoubleCheck.provider(ProviderFactory2(this, 28))
        this.provider30 = DoubleCheck.provider(ProviderFactory2(this, 30))
        this.provider31 = DoubleCheck.provider(ProviderFactory2(this, 31))
        this.provider32 = DoubleCheck.provider(ProviderFactory2(this, 32))
        this.provider33 = DoubleCheck.provider(ProviderFactory2(this, 33))
        this.provider34 = DoubleCheck.provider(ProviderFactory2(this, 34))
        this.provider35 = DoubleCheck.provider(ProviderFactory2(this, 35))
        this.provider36 = DoubleCheck.provider(ProviderFactory2(this, 36))
    }

    // The bindings other components and screens read, by name (ProviderFactory2 builds each index).
    @JvmField val moshiProvider: Provider<*> = provider0
    @JvmField val accountClientProvider: Provider<*> = provider1
    @JvmField val endeavorRepositoryProvider: Provider<*> = providerFactory
    @Suppress("UNCHECKED_CAST")
    @JvmField val endeavorProvider: Provider<VideoRepository> = providerFactory as Provider<VideoRepository>
    @JvmField val endeavorApiProvider: Provider<*> = provider3
    @JvmField val heartBeatApiProvider: Provider<*> = provider4
    @JvmField val algoliaIndexProvider: Provider<*> = provider5
    @JvmField val downloadProviderImplProvider: Provider<*> = provider6
    @JvmField val contentClientProvider: Provider<*> = provider8
    @JvmField val contentStackProvider: Provider<*> = provider9
    @JvmField val sessionProvider: Provider<*> = provider10
    @JvmField val middlewareProvider: Provider<*> = provider11
    /**
     * middlewareApiProvider and profileAchievementsProvider are the same provider12, so get() on
     * either returns the one instance that DoubleCheck keeps.
     */
    @JvmField val middlewareApiProvider: Provider<*> = provider12
    @JvmField val profileAchievementsProvider: Provider<*> = provider12
    @JvmField val amsApiProvider: Provider<*> = provider13
    @JvmField val iterableApiProvider: Provider<*> = provider14
    @JvmField val deepLinkRouterProvider: Provider<*> = provider15
    @JvmField val pubNubProvider: Provider<*> = provider16
    /**
     * castStateResultProvider and castStateProvider are both provider17 and share one instance.
     */
    @JvmField val castStateResultProvider: Provider<*> = provider17
    @JvmField val castStateProvider: Provider<*> = provider17
    @JvmField val ipAddressProvider: Provider<*> = provider18
    /**
     * This is the same provider19 as metricsTrackerProvider below.
     */
    @JvmField val firebaseAnalyticsProvider: Provider<*> = provider19
    @JvmField val connectivityManagerProvider: Provider<*> = provider20
    /**
     * appVersionProvider and appVersionNameProvider are both provider21.
     */
    @JvmField val appVersionProvider: Provider<*> = provider21
    @JvmField val appVersionNameProvider: Provider<*> = provider21
    @JvmField val inflateStubProvider: Provider<*> = provider22
    /** The app's analytics, which the kill-switch handler is given along with the status API. */
    @JvmField val metricsTrackerProvider: Provider<*> = provider19

    /** The Play Billing manager of the app (over the billing stand-in), one for the whole app. */
    @JvmField val billingManagerProvider: Provider<*> = DoubleCheck.provider(Provider {
        BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule))
    })

    /** The sign-in and sign-up screens' prefilled credentials (read, not kept); this build has none. */
    @JvmField val debugCredentialsProvider: Provider<*> = Provider { DebugCredentials("", "", "", "", "") }

    /** The session store that the screens take as credentialsManager, sessionManager or tracker. */
    fun sessionManager(): CredentialsManager = provideSharedPreferencesStore()

    /**
     * Every UserSession it returns gets its own CredentialsManager. All those managers wrap the
     * one SharedPreferences object that provider7 keeps after its first get().
     */
    fun provideCacheRepository(): UserSession {
        // Builds a new UserSession and a new preferences store on every call.
        return UserSession(
            provideSharedPreferencesStore()
        )
    }

    /**
     * Each call wraps provider7's value in a new CredentialsManager. The cast fails if provider7
     * yields anything but SharedPreferences.
     */
    fun provideSharedPreferencesStore(): CredentialsManager =
        CredentialsManager(provider7.get() as SharedPreferences)

    /**
     * Each call assembles a new DeepLinkProcessor. It gets the shared router from provider15 (the
     * same one deepLinkRouterProvider exposes), the application context, and new LinkProperties
     * and BranchUniversalObject instances, so no link state carries over between processors.
     */
    fun provideNavigator(): DeepLinkProcessor {
        val router = provider15.get() as DeepLinkRouter
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule)
        // Dagger's check throws a NullPointerException if the module returns a null context,
        // before the processor is created.
        Preconditions.checkNotNullFromProvides(context)
        val navigator = DeepLinkProcessor()
        navigator.router = router
        navigator.context = context
        navigator.linkProperties = LinkProperties()
        navigator.content = BranchUniversalObject()
        return navigator
    }

    /** MWHApp's members: the WorkManager configuration and the application context. */
    override fun injectMWHApp(app: MWHApp) {
        // workerConfiguration() builds a new Configuration on every call; the app keeps the one
        // made here.
        app.workerConfiguration = workerConfiguration()
        app.appContext = ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule)
    }

    /**
     * The androidx.work.Configuration binding: WorkManager is initialised with it in MWHApp.onCreate. Its
     * worker factory builds the download monitor with the download provider.
     */
    fun workerConfiguration(): Configuration = Configuration.Builder()
        .setWorkerFactory(object : WorkerFactory() {
            // Returning null for any other class name makes WorkManager fall back to its default
            // factory, which creates the worker by reflection.
            override fun createWorker(context: Context, workerClassName: String, params: WorkerParameters): ListenableWorker? =
                if (workerClassName == DownloadObserverWorker::class.java.name) {
                    // The download provider comes from provider6's DoubleCheck, so every
                    // DownloadObserverWorker gets the same instance.
                    DownloadObserverWorker(context, params, downloadProviderImplProvider.get() as DownloadProvider)
                } else null
        })
        .build()

    /**
     * Returns a new builder on each call, with this component as its parent.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedCBuilder(this)

    /** No module contributes to the flag set, so fragments keep the get-context fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Static helpers that take the component as a parameter instead of using this.
     */
    companion object {
        @JvmStatic
        fun provideExoDatabase(appComponent: AppComponent): ExoDorisPlayer {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val userAgent = Util.getUserAgent(context, "ExoDoris")
            return ExoDorisPlayer(
                context,
                userAgent,
                60000,
                6000L,
                10000L,
                10000L,
                null
            )
        }

        @JvmStatic
        fun provideDownloadRepository(appComponent: AppComponent): VideoDataSource = VideoDataSource(
            appComponent.providerFactory.get() as VideoRepository,
            2
        )
    }
}
