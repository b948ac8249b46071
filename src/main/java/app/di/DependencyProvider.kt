/*
 * Acts as the Hilt view-model component for one SavedStateHandle. It owns one ViewModelSupplier
 * per view model, indexed 0 through 36, and hands them to HiltViewModelFactory as a class-keyed
 * map. Every supplier receives the app component, the activity component and this object, so it
 * can reach the factory methods defined here. The instance methods and companion functions build
 * view-model dependencies by pulling from AppComponent's providers; endeavorProvider feeds every
 * companion function. No assisted view models are registered.
 */
package app.di

import android.support.v4.media.session.zzx
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import javax.inject.Provider
import app.coroutines.TaggedHandler
import app.data.PlaylistVideoLoader
import app.data.UserProfileDataSource
import app.data.VideoDataSource
import app.data.VideoUseCases
import app.data.WatchlistUseCase
import app.listeners.ApiServices
import app.mapper.PlaylistMapper
import app.mapper.SectionMapper
import app.mapper.VideoSupport
import com.google.android.gms.internal.measurement.zzdg
import app.di.ComponentMarker
import io.sentry.zzdd
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import app.session.SessionHelper
import com.zenvevio.middleware.network.MiddlewareApi
import dagger.internal.DoubleCheck
import com.apollographql.apollo3.ApolloClient
import com.squareup.moshi.Moshi
import com.zenvevio.contentstack.network.ContentStackApi

class DependencyProvider(
    val provider: AppComponent,
    activityImpl: ActivityComponentImpl,
    @JvmField val owner: SavedStateHandle
) : HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, ComponentMarker, GeneratedComponent {
    /** The app component, under the name the view-model cases read it by. */
    @JvmField val component: AppComponent = provider

    /**
     * All suppliers are created eagerly when this object is constructed. They share the same three
     * references and differ only in the integer, which alone decides what each supplier builds;
     * the property name does not.
     */
    val provider0 = ViewModelSupplier(provider, activityImpl, this, 0)
    val provider1 = ViewModelSupplier(provider, activityImpl, this, 1)
    val provider2 = ViewModelSupplier(provider, activityImpl, this, 2)
    val provider3 = ViewModelSupplier(provider, activityImpl, this, 3)
    val provider4 = ViewModelSupplier(provider, activityImpl, this, 4)
    val provider5 = ViewModelSupplier(provider, activityImpl, this, 5)
    val provider6 = ViewModelSupplier(provider, activityImpl, this, 6)
    val provider7 = ViewModelSupplier(provider, activityImpl, this, 7)
    val provider8 = ViewModelSupplier(provider, activityImpl, this, 8)
    val provider9 = ViewModelSupplier(provider, activityImpl, this, 9)
    val provider10 = ViewModelSupplier(provider, activityImpl, this, 10)
    val provider11 = ViewModelSupplier(provider, activityImpl, this, 11)
    val provider12 = ViewModelSupplier(provider, activityImpl, this, 12)
    val provider13 = ViewModelSupplier(provider, activityImpl, this, 13)
    val provider14 = ViewModelSupplier(provider, activityImpl, this, 14)
    val provider15 = ViewModelSupplier(provider, activityImpl, this, 15)
    val provider16 = ViewModelSupplier(provider, activityImpl, this, 16)
    val provider17 = ViewModelSupplier(provider, activityImpl, this, 17)
    val provider18 = ViewModelSupplier(provider, activityImpl, this, 18)
    /**
     * The property names from here on do not follow the index. For example,
     * activeSessionRepository holds index 19, and getHiltViewModelMap registers it for
     * PlaylistDetailViewModel.
     */
    val activeSessionRepository = ViewModelSupplier(provider, activityImpl, this, 19)
    val mimeTypeMap = ViewModelSupplier(provider, activityImpl, this, 20)
    val repositoryImpl = ViewModelSupplier(provider, activityImpl, this, 21)
    val playbackSessionLogger = ViewModelSupplier(provider, activityImpl, this, 22)
    val syncManager = ViewModelSupplier(provider, activityImpl, this, 23)
    val deviceSessionRepository = ViewModelSupplier(provider, activityImpl, this, 24)
    val playbackLogger = ViewModelSupplier(provider, activityImpl, this, 25)
    val analyticsPipeline = ViewModelSupplier(provider, activityImpl, this, 26)
    val playbackEventRecorder = ViewModelSupplier(provider, activityImpl, this, 27)
    /**
     * provider19 holds index 28, not 19, and is registered for SearchViewModel.
     */
    val provider19 = ViewModelSupplier(provider, activityImpl, this, 28)
    val provider20 = ViewModelSupplier(provider, activityImpl, this, 29)
    val profileAchievementsCache = ViewModelSupplier(provider, activityImpl, this, 30)
    val provider21 = ViewModelSupplier(provider, activityImpl, this, 31)
    val provider22 = ViewModelSupplier(provider, activityImpl, this, 32)
    val provider23 = ViewModelSupplier(provider, activityImpl, this, 33)
    val provider24 = ViewModelSupplier(provider, activityImpl, this, 34)
    val userSession = ViewModelSupplier(provider, activityImpl, this, 35)
    /**
     * Index 36 is the last, giving 37 map entries in all. A new view model needs supplier index 37
     * and a matching put, and the expected size passed to the map builder should grow with it.
     */
    val attributesLogger = ViewModelSupplier(provider, activityImpl, this, 36)

    /**
     * The view models by class name: the n-th name is built by the provider with integer n (the same
     * order as ViewModelFactoryComponent's key names).
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Provider<*>>(37)
            .put("com.zenvevio.profile.billingsubscription.BillingSubscriptionViewModel", provider0)
            .put("com.zenvevio.profile.changepassword.ChangePasswordViewModel", provider1)
            .put("com.zenvevio.chromecast.ChromeCastControllerViewModel", provider2)
            .put("com.zenvevio.comments.CommentsViewModel", provider3)
            .put("com.zenvevio.playlist.CustomPlayListViewModel", provider4)
            .put("com.zenvevio.explore.ExploreViewModel", provider5)
            .put("com.zenvevio.home.HomeViewModel", provider6)
            .put("com.zenvevio.lifestyle.LifeStyleCategoryViewModel", provider7)
            .put("com.zenvevio.lifestyle.detail.LifeStyleDetailViewModel", provider8)
            .put("com.zenvevio.lifestyle.LifeStyleViewModel", provider9)
            .put("com.zenvevio.auth.login.LoginViewModel", provider10)
            .put("com.zenvevio.MainViewModel", provider11)
            .put("com.zenvevio.nutrition.NutritionCategoryViewModel", provider12)
            .put("com.zenvevio.nutrition.NutritionViewModel", provider13)
            .put("com.zenvevio.offlinemode.OfflineModeViewModel", provider14)
            .put("com.zenvevio.onboarding.OnBoardingViewModel", provider15)
            .put("com.zenvevio.options.OptionsViewModel", provider16)
            .put("com.zenvevio.profile.personalinfo.PersonalInfoViewModel", provider17)
            .put("com.zenvevio.playlist.PlayListViewModel", provider18)
            .put("com.zenvevio.playlistdetail.PlaylistDetailViewModel", activeSessionRepository)
            .put("com.zenvevio.profile.ProfileSettingViewModel", mimeTypeMap)
            .put("com.zenvevio.profile.ProfileViewModel", repositoryImpl)
            .put("com.zenvevio.programs.ProgramListViewModel", playbackSessionLogger)
            .put("com.zenvevio.programs.ProgramsViewModel", syncManager)
            .put("com.zenvevio.profile.ReferralViewModel", deviceSessionRepository)
            .put("com.zenvevio.auth.registration.RegistrationViewModel", playbackLogger)
            .put("com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkViewModel", analyticsPipeline)
            .put("com.zenvevio.auth.resetpass.ResetPasswordViewModel", playbackEventRecorder)
            .put("com.zenvevio.search.viewmodel.SearchViewModel", provider19)
            .put("com.zenvevio.sectiondetail.SectionDetailViewModel", provider20)
            .put("com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel", profileAchievementsCache)
            .put("com.zenvevio.splash.SplashViewModel", provider21)
            .put("com.zenvevio.auth.subscription.viewmodel.SubscriptionOptionsViewModel", provider22)
            .put("com.zenvevio.vdp.VideoDetailViewModel", provider23)
            .put("com.zenvevio.filter.VideoFilterViewModel", provider24)
            .put("com.zenvevio.subtitle.videoplayer.VideoPlayerControlViewModel", userSession)
            .put("com.zenvevio.profile.watchhistory.WatchHistoryViewModel", attributesLogger)
            .build()) as Map<Class<*>, Provider<ViewModel>>

    /**
     * No view model is built through assisted injection, so this map is always empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Returns a new ApiServices on every call. It combines the IO dispatcher with the Apollo
     * client, the ContentStack API and the Moshi instance from the app component's providers. Each
     * cast throws ClassCastException if its provider yields another type.
     */
    fun createMainViewModel(): ApiServices {
        val dispatcher = Dispatchers.IO
        // Dispatchers.IO goes through Preconditions.checkNotNullFromProvides before it is stored.
        // createProfileSession repeats these two steps, so a change to one should be made in both.
        Preconditions.checkNotNullFromProvides(dispatcher)
        return ApiServices(
            dispatcher,
            provider.sessionProvider.get() as ApolloClient,
            provider.contentStackProvider.get() as ContentStackApi,
            provider.moshiProvider.get() as Moshi
        )
    }

    /**
     * Pairs the middleware API with the shared preferences store in a new zzdg on every call;
     * nothing is cached here.
     */
    fun createAnalyticsTracker(): zzdg {
        return zzdg(
            provider.middlewareProvider.get() as MiddlewareApi,
            provider.provideSharedPreferencesStore()
        )
    }

    /**
     * Unlike createMainViewModel, this builds its result with the no-argument constructor and
     * fills three fields afterwards, in order: the dispatcher, the middleware API and the
     * profileAchievementsProvider value. The provider values are used without casts, and each call
     * returns a new instance.
     */
    fun createProfileSession(): zzx {
        val dispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(dispatcher)
        val middlewareApi = provider.middlewareProvider.get()
        val middlewareUserApi = provider.profileAchievementsProvider.get()
        val profileSession = zzx()
        profileSession.zza_2 = dispatcher
        profileSession.zzb_2 = middlewareApi
        profileSession.zzc = middlewareUserApi
        return profileSession
    }

    // Companion object for static methods (similar to Java static methods)
    companion object {
        /**
         * This is the only companion function that passes endeavorProvider itself, wrapped by
         * DoubleCheck.lazy. The endeavor value is therefore fetched only when the returned Lazy is
         * first read and is then reused. requireNonNull throws NullPointerException if the
         * component holds no provider.
         */
        @JvmStatic
        fun provideSentryHub(provider: DependencyProvider): zzdd {
            val component = provider.provider
            val endeavorProvider = component.endeavorProvider
            return zzdd(
                DoubleCheck.lazy(Objects.requireNonNull(endeavorProvider)),
                component.provideSharedPreferencesStore()
            )
        }

        /**
         * The VideoDataSource factories differ only in the integer passed after the endeavor
         * value: 1 here, 3 in provideSessionCache, 4 in provideNotificationCache and 9 in
         * provideRefreshCache. Integers 0, 2 and 5 to 8 are not used in this file.
         */
        @JvmStatic
        fun provideAccessCache(provider: DependencyProvider): VideoDataSource {
            return VideoDataSource(
                provider.provider.endeavorProvider.get(),
                1
            )
        }

        /**
         * Like the other functions below, this calls endeavorProvider.get() at the moment it is
         * invoked, so the built object receives whatever that provider yields then.
         */
        @JvmStatic
        fun provideAccessStore(provider: DependencyProvider): WatchlistUseCase {
            return WatchlistUseCase(
                provider.provider.endeavorProvider.get()
            )
        }

        @JvmStatic
        fun provideSessionCache(provider: DependencyProvider): VideoDataSource {
            return VideoDataSource(
                provider.provider.endeavorProvider.get(),
                3
            )
        }

        @JvmStatic
        fun provideNotificationCache(provider: DependencyProvider): VideoDataSource {
            return VideoDataSource(
                provider.provider.endeavorProvider.get(),
                4
            )
        }

        /**
         * A new SessionHelper is constructed for each repository rather than taken from the
         * component. The endeavor value and the shared preferences store both come from the app
         * component.
         */
        @JvmStatic
        fun provideProfileRepository(provider: DependencyProvider): UserProfileDataSource {
            return UserProfileDataSource(
                provider.provider.endeavorProvider.get(),
                SessionHelper(),
                provider.provider.provideSharedPreferencesStore()
            )
        }

        /**
         * Each handler gets its own new io.sentry.hints.zze, created with the argument 24, next to
         * the endeavor value.
         */
        @JvmStatic
        fun provideEventLogger(provider: DependencyProvider): TaggedHandler {
            return TaggedHandler(
                provider.provider.endeavorProvider.get(),
                io.sentry.hints.zze(24)
            )
        }

        /**
         * provideSettingsCache and provideOfflineCache have identical bodies. Each wraps the
         * endeavor value in a new VideoUseCases, so the two never share an instance.
         */
        @JvmStatic
        fun provideSettingsCache(provider: DependencyProvider): VideoUseCases {
            return VideoUseCases(
                provider.provider.endeavorProvider.get()
            )
        }

        /**
         * PlaylistMapper is passed without a constructor call, which in Kotlin means an object or
         * companion reference. SectionMapper and VideoSupport are new instances for each loader.
         */
        @JvmStatic
        fun provideContentRepository(provider: DependencyProvider): PlaylistVideoLoader {
            return PlaylistVideoLoader(
                provider.provider.endeavorProvider.get(),
                PlaylistMapper,
                SectionMapper(),
                VideoSupport()
            )
        }

        @JvmStatic
        fun provideOfflineCache(provider: DependencyProvider): VideoUseCases {
            return VideoUseCases(
                provider.provider.endeavorProvider.get()
            )
        }

        /**
         * Uses the integer 9, the highest passed to VideoDataSource in this file.
         */
        @JvmStatic
        fun provideRefreshCache(provider: DependencyProvider): VideoDataSource {
            return VideoDataSource(
                provider.provider.endeavorProvider.get(),
                9
            )
        }
    }
}
