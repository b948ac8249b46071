/*
 * Builds a VideoDetailViewModel for tests from a live repository, GraphQL and Retrofit services
 * and a download provider that holds nothing, optionally signing a member in once when
 * constructed. TestRepositories.build supplies the repository, session and credentials that every
 * later step shares. The init block runs after all property initialisers, so the login uses the
 * finished repository and stores its tokens in the same session that viewModel later passes on.
 * Each viewModel call makes a fresh view model from the given arguments. awaitMain then pumps the
 * Robolectric main looper until a test's condition holds.
 */
package com.zenvevio.vdp

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.coroutines.TaggedHandler
import app.core.ServerSettings
import app.data.VideoDataSource
import app.data.VideoPlaybackUseCase
import app.data.VideoUseCases
import app.data.WatchlistUseCase
import app.download.DownloadDao
import app.download.DownloadProvider
import app.download.entity.DownloadedVideo
import app.endeavor.api.TestRepositories
import app.listeners.ApiServices
import app.mapper.VideoDetailMapper
import app.pubnub.createPubNub
import app.tagged.TaggedHolder
import com.apollographql.apollo3.ApolloClient
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.iterable.iterableapi.IterableApi
import com.squareup.moshi.Moshi
import com.zenvevio.authmanager.Credentials
import com.zenvevio.contentstack.mapper.DraveLorAndDisclaimerToResult
import com.zenvevio.contentstack.mapper.VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult
import com.zenvevio.contentstack.network.ContentStackApi
import io.reactivex.Single
import io.sentry.hints.zze
import io.sentry.zzdd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale

/**
 * Builds the video page's view model from the same parts as the view-model factory's case 33, against the
 * server ServerSettings points at, for a member signed in with [email] and [password] (none when null).
 */
class VideoPages(private val context: Context, email: String?, password: String?) {

    /**
     * The one source of repository, session and credentials. The init block and every view model
     * from this object share them.
     */
    val built = TestRepositories.build(context)
    val repository = built.repository
    /**
     * IterableApi.getInstance returns the library's process-wide instance, so every view model
     * built here gets the same object.
     */
    val iterable: IterableApi = IterableApi.getInstance()
    /**
     * The same Moshi instance serves both the Retrofit converter and ApiServices.
     */
    private val moshi = Moshi.Builder().build()
    /**
     * Uses the IO dispatcher, an Apollo client at ServerSettings.graphqlUrl and a ContentStackApi
     * at contentStackBaseUrl. NetworkResponseAdapterFactory lets that API's calls return
     * NetworkResponse results rather than throw on HTTP failure.
     */
    private val services = ApiServices(
        Dispatchers.IO,
        ApolloClient.Builder().serverUrl(ServerSettings.graphqlUrl).build(),
        Retrofit.Builder().baseUrl(ServerSettings.contentStackBaseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(ContentStackApi::class.java),
        moshi,
    )

    /**
     * Signs in only when both email and password are given. runBlocking holds the constructing
     * thread until login and saving are done, so a signed-in object is ready before its first
     * viewModel call.
     */
    init {
        if (email != null && password != null) runBlocking {
            // The cast demands a Success result. Any other result type makes it throw, so
            // construction fails rather than going on signed out.
            val token = (repository.login(email, password) as app.result.Success).data
            // Keeps the authorisation and refresh tokens with the email in built.session, the same
            // session handed to the zzdd arguments below.
            built.session.saveCredentials(Credentials(token.authorisationToken, token.refreshToken, email))
        }
    }

    /**
     * Arguments are positional and must follow the constructor's parameter order exactly. args
     * becomes the SavedStateHandle's contents. Each call makes a new PubNub client and new
     * use-case and data-source objects, so view models share only repository, services, session,
     * iterable and credentials.
     */
    fun viewModel(args: Map<String, Any?>): VideoDetailViewModel {
        // Makes a PubNub client tagged "vdp-test" on every call.
        val pubnub = object : TaggedHolder {
            override val value: Any = createPubNub("vdp-test")
        }
        return VideoDetailViewModel(
            SavedStateHandle(args),
            TaggedHandler(repository, zze(24)),
            VideoDataSource(repository, 0),
            VideoUseCases(repository),
            zze(23),
            zzdd(services, 8, VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult()),
            VideoDataSource(repository, 3),
            VideoDataSource(repository, 8),
            VideoPlaybackUseCase(repository, VideoDetailMapper()),
            WatchlistUseCase(repository),
            TaggedHandler(services, 16, DraveLorAndDisclaimerToResult()),
            VideoUseCases(repository),
            zzdd(NoDownloads(context), built.session),
            VideoUseCases(repository),
            zzdd(NoDownloads(context), built.session),
            object : TaggedHolder {
                // This holder's value is the pubnub holder above, not the PubNub client itself.
                override val value: Any = pubnub
            },
            VideoDataSource(repository, 2),
            VideoUseCases(repository),
            VideoDataSource(repository, 4),
            iterable,
            built.credentials,
        )
    }

    /** Nothing is downloaded. */
    private class NoDownloads(override val context: Context) : DownloadProvider {
        /**
         * Any::class.java is returned as the service class.
         */
        override val serviceClass: Class<*> get() = Any::class.java
        /**
         * Every call gets an empty list, so no video ever appears downloaded.
         */
        override val downloadDao: DownloadDao = object : DownloadDao {
            override fun getAllDownloads(): List<DownloadedVideo> = emptyList()
        }
        override fun setApiToken(apiToken: String?) = Unit
        /**
         * The failure comes through the Single, not as a throw: the call returns, and subscribers
         * get onError with UnsupportedOperationException.
         */
        override fun prepareDownload(videoId: String, locale: Locale, videoTitle: String, extra: String, files: Map<String, String>): Single<Any> =
            Single.error(UnsupportedOperationException("no downloads here"))
        override fun deleteDownload(videoId: String, requestId: String): Single<Any> = Single.error(UnsupportedOperationException())
        override fun removeDownloadRecord(videoId: String): Single<Any> = Single.error(UnsupportedOperationException())
        /**
         * null for every id means "not downloaded".
         */
        override fun findDownloadedVideo(videoId: String): DownloadedVideo? = null
    }

    companion object {
        /** Runs the main looper (where the view model's coroutines resume) until [done] holds, for up to 20 s. */
        fun awaitMain(done: () -> Boolean) {
            // Wall-clock deadline, 20 000 ms from the call.
            val end = System.currentTimeMillis() + 20_000
            // done is checked first, so a condition that already holds returns without idling the
            // looper.
            while (!done()) {
                // Fails the test with "timed out" once the deadline passes.
                assertTrue("timed out", System.currentTimeMillis() < end)
                // idle runs every task queued on the paused main looper. The 20 ms sleep then
                // gives IO-dispatcher work real time to post its results.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
