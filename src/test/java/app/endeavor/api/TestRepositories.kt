/*
 * Assembles an EndeavorRepository for tests from real parts: a CredentialsManager on the
 * credentials shared preferences, a UserSession over it, and an OkHttp client whose
 * AuthInterceptor reads that session. One Retrofit instance backs both EndeavorApi and
 * PlaybackHeartBeatApi. The caller supplies the download provider, or gets one that refuses its
 * download calls. Built also returns the session and credentials, so tests can sign in with them
 * and inspect what was stored.
 */
package app.endeavor.api

import android.content.Context
import app.auth.AuthInterceptor
import app.core.EndeavorConfig
import app.core.ServerSettings
import app.data.UserSession
import app.download.DownloadDao
import app.download.DownloadProvider
import app.download.entity.DownloadedVideo
import app.search.AlgoliaIndex
import auth.CredentialsManager
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvevio.endeavor.network.EndeavorApi
import com.zenvevio.endeavor.network.PlaybackHeartBeatApi
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale

/**
 * Builds the repository the way the app joins it (Retrofit + Moshi + NetworkResponseAdapterFactory, with the
 * AuthInterceptor over the session's token store), against the server that ServerSettings points at. Until
 * the app's DI builds it, the tests build it here.
 */
object TestRepositories {

    /**
     * The session and credentials are the same objects the repository uses, so whatever a login
     * stores can be seen through them.
     */
    class Built(val repository: EndeavorRepository, val session: UserSession, val credentials: CredentialsManager)

    fun build(context: Context, downloads: DownloadProvider = NoDownloads(context)): Built {
        val credentials = CredentialsManager(context.getSharedPreferences("credentials", Context.MODE_PRIVATE))
        val session = UserSession(credentials)
        val moshi = Moshi.Builder().build()
        /**
         * Only this client carries the AuthInterceptor; the AlgoliaIndex gets a plain
         * OkHttpClient.
         */
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(EndeavorConfig(), session)).build()
        /**
         * The base URL is read from ServerSettings at this point, so ServerSettings must be set
         * before build is called.
         */
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerSettings.endeavorBaseUrl)
            .client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        val repository = EndeavorRepository(
            Dispatchers.IO,
            retrofit.create(EndeavorApi::class.java),
            retrofit.create(PlaybackHeartBeatApi::class.java),
            AlgoliaIndex(OkHttpClient(), moshi),
            downloads,
            session,
        )
        return Built(repository, session, credentials)
    }

    /** Sign-in makes no use of downloads. */
    private class NoDownloads(override val context: Context) : DownloadProvider {
        /**
         * Every member except context and setApiToken throws UnsupportedOperationException, while
         * setApiToken does nothing.
         */
        override val serviceClass: Class<*> get() = unused()
        override val downloadDao: DownloadDao get() = unused()
        override fun setApiToken(apiToken: String?) = Unit
        override fun prepareDownload(videoId: String, locale: Locale, videoTitle: String, extra: String, files: Map<String, String>): Single<Any> = unused()
        override fun deleteDownload(videoId: String, requestId: String): Single<Any> = unused()
        override fun removeDownloadRecord(videoId: String): Single<Any> = unused()
        override fun findDownloadedVideo(videoId: String): DownloadedVideo? = unused()
        /**
         * Because it returns Nothing, this one helper can stand in for every return type above.
         */
        private fun unused(): Nothing = throw UnsupportedOperationException("downloads are not part of these tests")
    }
}
