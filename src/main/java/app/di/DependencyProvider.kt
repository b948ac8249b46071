package app.di

import android.support.v4.media.session.zzx
import androidx.lifecycle.zzap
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
import playback.PlaybackSessionManager
import tracking.CookieTracker
import viewmodel.hilt.ViewModelFactoryEntryPoint

/**
 * Holds one SwitchingProvider per integer 0 to 36, each built from the same component, activity
 * component and this. The instances differ only in that trailing integer, so it alone tells them
 * apart and no two fields may share one.
 */
class DependencyProvider(
    val provider: AppComponent,
    activityImpl: ActivityComponentImpl,
    val owner: zzap
) : ViewModelFactoryEntryPoint, ComponentMarker {
    val provider0 = SwitchingProvider(provider, activityImpl, this, 0)
    val provider1 = SwitchingProvider(provider, activityImpl, this, 1)
    val provider2 = SwitchingProvider(provider, activityImpl, this, 2)
    val provider3 = SwitchingProvider(provider, activityImpl, this, 3)
    val provider4 = SwitchingProvider(provider, activityImpl, this, 4)
    val provider5 = SwitchingProvider(provider, activityImpl, this, 5)
    val provider6 = SwitchingProvider(provider, activityImpl, this, 6)
    val provider7 = SwitchingProvider(provider, activityImpl, this, 7)
    val provider8 = SwitchingProvider(provider, activityImpl, this, 8)
    val provider9 = SwitchingProvider(provider, activityImpl, this, 9)
    val provider10 = SwitchingProvider(provider, activityImpl, this, 10)
    val provider11 = SwitchingProvider(provider, activityImpl, this, 11)
    val provider12 = SwitchingProvider(provider, activityImpl, this, 12)
    val provider13 = SwitchingProvider(provider, activityImpl, this, 13)
    val provider14 = SwitchingProvider(provider, activityImpl, this, 14)
    val provider15 = SwitchingProvider(provider, activityImpl, this, 15)
    val provider16 = SwitchingProvider(provider, activityImpl, this, 16)
    val provider17 = SwitchingProvider(provider, activityImpl, this, 17)
    val provider18 = SwitchingProvider(provider, activityImpl, this, 18)
    val activeSessionRepository = SwitchingProvider(provider, activityImpl, this, 19)
    val mimeTypeMap = SwitchingProvider(provider, activityImpl, this, 20)
    val repositoryImpl = SwitchingProvider(provider, activityImpl, this, 21)
    val playbackSessionLogger = SwitchingProvider(provider, activityImpl, this, 22)
    val syncManager = SwitchingProvider(provider, activityImpl, this, 23)
    val deviceSessionRepository = SwitchingProvider(provider, activityImpl, this, 24)
    val playbackLogger = SwitchingProvider(provider, activityImpl, this, 25)
    val analyticsPipeline = SwitchingProvider(provider, activityImpl, this, 26)
    val playbackEventRecorder = SwitchingProvider(provider, activityImpl, this, 27)
    /**
     * From here the providerN suffix no longer matches the integer: provider19 takes 28 and
     * provider24 takes 34. Go by the integer, not the field name.
     */
    val provider19 = SwitchingProvider(provider, activityImpl, this, 28)
    val provider20 = SwitchingProvider(provider, activityImpl, this, 29)
    val profileAchievementsCache = SwitchingProvider(provider, activityImpl, this, 30)
    val provider21 = SwitchingProvider(provider, activityImpl, this, 31)
    val provider22 = SwitchingProvider(provider, activityImpl, this, 32)
    val provider23 = SwitchingProvider(provider, activityImpl, this, 33)
    val provider24 = SwitchingProvider(provider, activityImpl, this, 34)
    val userSession = SwitchingProvider(provider, activityImpl, this, 35)
    val attributesLogger = SwitchingProvider(provider, activityImpl, this, 36)

    /**
     * Returns a new ApiServices on every call. The session, content stack and moshi values come
     * from the component's providers, read at call time.
     */
    fun createMainViewModel(): ApiServices {
        val dispatcher = Dispatchers.IO
        // Dispatchers.IO goes through zzh before it is stored. createProfileSession repeats these
        // two steps, so a change to one should be made in both.
        com.bumptech.glide.zze.zzh(dispatcher)
        return ApiServices(
            dispatcher,
            provider.sessionProvider.get(),
            provider.contentStackProvider.get(),
            provider.moshiProvider.get()
        )
    }

    fun createAnalyticsTracker(): zzdg {
        return zzdg(
            provider.middlewareProvider.get(),
            provider.provideSharedPreferencesStore()
        )
    }

    /**
     * Builds zzx empty and fills it by field assignment. All three fields must be set before it is
     * returned, because nothing else sets them here.
     */
    fun createProfileSession(): zzx {
        val dispatcher = Dispatchers.IO
        com.bumptech.glide.zze.zzh(dispatcher)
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
        @JvmStatic
        fun notificationScheduler(provider: DependencyProvider): zzdd {
            val component = provider.provider
            val endeavorProvider = component.endeavorProvider
            return zzdd(
                if (endeavorProvider is CookieTracker) endeavorProvider
                else CookieTracker(Objects.requireNonNull(endeavorProvider)),
                component.provideSharedPreferencesStore()
            )
        }

        @JvmStatic
        fun recentlyPlayedCache(provider: DependencyProvider): VideoDataSource {
            return VideoDataSource(
                provider.provider.endeavorProvider.get(),
                1
            )
        }

        @JvmStatic
        fun trendingCache(provider: DependencyProvider): WatchlistUseCase {
            return WatchlistUseCase(
                provider.provider.endeavorProvider.get()
            )
        }

        @JvmStatic
        fun sdkSettings(provider: DependencyProvider): VideoDataSource {
            return VideoDataSource(
                provider.provider.endeavorProvider.get(),
                3
            )
        }

        @JvmStatic
        fun middlewareSession(provider: DependencyProvider): VideoDataSource {
            return VideoDataSource(
                provider.provider.endeavorProvider.get(),
                4
            )
        }

        @JvmStatic
        fun videoTranscodingCache(provider: DependencyProvider): UserProfileDataSource {
            return UserProfileDataSource(
                provider.provider.endeavorProvider.get(),
                PlaybackSessionManager(24),
                provider.provider.provideSharedPreferencesStore()
            )
        }

        @JvmStatic
        fun analyticsSessionManager(provider: DependencyProvider): TaggedHandler {
            return TaggedHandler(
                provider.provider.endeavorProvider.get(),
                io.sentry.hints.zze(24)
            )
        }

        @JvmStatic
        fun ordersCache(provider: DependencyProvider): VideoUseCases {
            return VideoUseCases(
                provider.provider.endeavorProvider.get(),
                3
            )
        }

        @JvmStatic
        fun offlineFavoritesCache(provider: DependencyProvider): PlaylistVideoLoader {
            return PlaylistVideoLoader(
                provider.provider.endeavorProvider.get(),
                PlaylistMapper(),
                SectionMapper(),
                VideoSupport()
            )
        }

        @JvmStatic
        fun kmpByteReadChannel(provider: DependencyProvider): VideoUseCases {
            return VideoUseCases(
                provider.provider.endeavorProvider.get(),
                4
            )
        }

        @JvmStatic
        fun kmpWriteByteChannel(provider: DependencyProvider): VideoDataSource {
            return VideoDataSource(
                provider.provider.endeavorProvider.get(),
                9
            )
        }
    }
}
