/*
 * Builds a profile view model for Robolectric tests whose network calls all go to a locally
 * started server. Construction starts the server, points ServerSettings at it, builds the
 * credential store, session, Retrofit clients and repository, then signs in unless email is null.
 * Tests call profileViewModel() after construction, use idleUntil() to wait for asynchronous
 * results, and call stop() to shut the server down. Every view model an instance creates shares
 * the same credentials, session, repository and profileSession, so what the sign-in stores is seen
 * by all of them.
 */
package com.zenvevio.profile

import android.content.Context
import android.os.Looper
import android.support.v4.media.session.zzx
import androidx.lifecycle.SavedStateHandle
import app.auth.AuthInterceptor
import app.core.EndeavorConfig
import app.core.ServerSettings
import app.coroutines.TaggedHandler
import app.data.LoginUseCase
import app.data.PlaylistVideoLoader
import app.data.UserProfileDataSource
import app.data.UserSession
import app.data.VideoDataSource
import app.data.VideoUseCases
import app.data.WatchlistUseCase
import app.download.DownloadDao
import app.download.DownloadProvider
import app.download.entity.DownloadedVideo
import app.endeavor.api.EndeavorRepository
import app.headers.HeaderProvider
import app.mapper.LicenceMapper
import app.mapper.PlaylistMapper
import app.mapper.SectionMapper
import app.mapper.VideoSupport
import app.mapper.WatchHistoryMapper
import app.search.AlgoliaIndex
import app.session.SessionHelper
import auth.CredentialsManager
import com.google.android.gms.internal.measurement.zzdg
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.iterable.iterableapi.IterableApi
import com.squareup.moshi.Moshi
import com.zenvevio.endeavor.network.EndeavorApi
import com.zenvevio.endeavor.network.PlaybackHeartBeatApi
import com.zenvevio.middleware.mapper.ProfileAchievementsDtoToProfileAchievementsResult
import com.zenvevio.middleware.mapper.ProfileImageResultDtoToProfileImageResult
import com.zenvevio.middleware.network.MiddlewareApi
import com.zenvevio.middleware.network.MiddlewareProfileAchievementsApi
import io.reactivex.Single
import io.sentry.zzcg
import io.sentry.zzdd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.ReplacementServer
import java.util.Locale

/**
 * The replacement server and the profile screens' dependencies as the view-model factory builds them (Retrofit
 * and Moshi over the session's token store, the profile session with both middleware APIs), signed in as [email].
 */
class ProfileTestSetup(email: String? = "ava@example.test", password: String = "yoga-rocks1") {

    /**
     * Property initializers and init run in declaration order, so the server is already running
     * when init reads its baseUrl.
     */
    val server: ReplacementServer = ReplacementServer.start()
    val context: Context = RuntimeEnvironment.getApplication()
    val credentials: CredentialsManager
    val session: UserSession
    val repository: EndeavorRepository
    val profileSession: zzx
    val achievementsApi: MiddlewareProfileAchievementsApi

    init {
        // ServerSettings is process-wide state, so this redirect stays in effect for any later
        // reader until another setup overwrites it.
        ServerSettings.baseUrl = server.baseUrl
        // The licence flag written after sign-in goes into these same preferences.
        credentials = CredentialsManager(context.getSharedPreferences("credentials", Context.MODE_PRIVATE))
        session = UserSession(credentials)
        val moshi = Moshi.Builder().build()
        // This single client carries the AuthInterceptor and is shared by the endeavor and
        // middleware Retrofit instances, so both send the session's tokens; AlgoliaIndex gets a
        // plain OkHttpClient without the interceptor.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(EndeavorConfig(), session)).build()
        // The same factory is used for both base URLs, so both APIs wrap responses in
        // NetworkResponse and parse bodies with the one Moshi instance.
        fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        val endeavor = retrofit(ServerSettings.endeavorBaseUrl)
        // The repository gets NoDownloads, so any download lookup made through it sees an empty
        // device.
        repository = EndeavorRepository(
            Dispatchers.IO, endeavor.create(EndeavorApi::class.java), endeavor.create(PlaybackHeartBeatApi::class.java),
            AlgoliaIndex(OkHttpClient(), moshi), NoDownloads(context), session,
        )
        val middleware = retrofit(ServerSettings.middlewareBaseUrl)
        // Kept as a field so a test can reach the same instance that profileSession was given.
        achievementsApi = middleware.create(MiddlewareProfileAchievementsApi::class.java)
        profileSession = zzx().apply {
            zza_2 = Dispatchers.IO
            zzb_2 = middleware.create(MiddlewareApi::class.java)
            zzc = achievementsApi
        }
        // A null email leaves the setup signed out, with no tokens in the session.
        if (email != null) {
            // runBlocking holds the test thread until the login call returns.
            val signIn = runBlocking { LoginUseCase(repository, LicenceMapper, session).login(email, password) }
            // What the sign-in screen stores with the tokens (app/login/LoginCoroutine).
            val token = (signIn as app.result.Success).data
            // SharedPreferences.apply() updates the in-memory values at once, so view models built
            // right after this read the flag.
            credentials.prefs.edit().putBoolean("has_active_licence", token.hasActiveLicense).apply()
        }
    }

    /**
     * Each call builds a new view model with a fresh, empty SavedStateHandle over the shared
     * dependencies.
     */
    fun profileViewModel(): ProfileViewModel = ProfileViewModel(
        UserProfileDataSource(repository, SessionHelper(), credentials),
        zzdd(repository, LicenceMapper),
        zzcg(profileSession, 10, ProfileAchievementsDtoToProfileAchievementsResult(credentials)),
        IterableApi.getInstance(),
        credentials,
        TaggedHandler(repository, WatchHistoryMapper()),
        PlaylistVideoLoader(repository, PlaylistMapper, SectionMapper(), VideoSupport()),
        zzdg(profileSession, ProfileImageResultDtoToProfileImageResult(), 12, false),
        HeaderProvider(8, profileSession),
        TaggedHandler(repository, WatchHistoryMapper()),
        WatchlistUseCase(repository),
        VideoDataSource(repository, 2),
        VideoUseCases(repository),
        SavedStateHandle(),
    )

    /** Runs the main looper until [done] holds (10 s at most). */
    fun idleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time; done() is checked first, so a condition that already
        // holds returns without idling.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs only the tasks already queued on the main looper; the sleep then gives
            // IO-dispatcher work time to post its results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Stops the server only; ServerSettings.baseUrl still points at it.
     */
    fun stop() = server.stop()

    /** No video is downloaded on this device. */
    private class NoDownloads(override val context: Context) : DownloadProvider {
        override val serviceClass: Class<*> get() = Any::class.java
        // getAllDownloads always returns an empty list, and findDownloadedVideo below always
        // returns null.
        override val downloadDao: DownloadDao = object : DownloadDao {
            override fun getAllDownloads(): List<DownloadedVideo> = emptyList()
        }
        override fun setApiToken(apiToken: String?) = Unit
        override fun prepareDownload(videoId: String, locale: Locale, videoTitle: String, extra: String, files: Map<String, String>): Single<Any> = unused()
        override fun deleteDownload(videoId: String, requestId: String): Single<Any> = unused()
        override fun removeDownloadRecord(videoId: String): Single<Any> = unused()
        override fun findDownloadedVideo(videoId: String): DownloadedVideo? = null
        // Returns Nothing, so each of the three Single-returning methods throws as soon as it is
        // called instead of returning a Single.
        private fun unused(): Nothing = throw UnsupportedOperationException("no downloads in these tests")
    }
}
