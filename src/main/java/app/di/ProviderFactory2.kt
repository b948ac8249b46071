package app.di

import android.content.Context
import android.net.ConnectivityManager
import app.auth.AuthInterceptor
import app.core.AuthHeaderBuilder
import app.core.EndeavorConfig
import app.core.ServerSettings
import app.endeavor.api.EndeavorRepository
import app.router.DeepLinkRouter
import app.search.AlgoliaIndex
import app.session.ClientConfig
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.iterable.iterableapi.IterableApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zenvevio.BuildConfig
import com.zenvevio.ams.network.AmsApi
import com.zenvevio.contentstack.network.ContentStackApi
import com.zenvevio.data.CastStateResult
import com.zenvevio.endeavor.network.EndeavorApi
import com.zenvevio.endeavor.network.PlaybackHeartBeatApi
import com.zenvevio.middleware.network.MiddlewareApi
import com.zenvevio.middleware.network.MiddlewareProfileAchievementsApi
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app component's SwitchingProvider, as Hilt generates it: [id] picks the binding that [get] builds.
 * AppComponent wraps each index in DoubleCheck (one instance for the app); index 2, the account/video
 * repository, is reached through the component's DelegateFactory because the account client's token
 * refresh needs the repository. Base URLs and keys come from ServerSettings.
 */
class ProviderFactory2(private val appComponent: AppComponent, private val id: Int) : Provider<Any> {

    private val context: Context
        get() = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule)

    override fun get(): Any = when (id) {
        0 -> Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // The account and video API's client: its headers, and a token refresh when the API answers 401.
        1 -> {
            val session = appComponent.provideCacheRepository()
            val config = ClientConfig(session, appComponent.endeavorProvider)
            OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor(EndeavorConfig(), session))
                .authenticator { _, response -> runBlocking { AuthHeaderBuilder(config, response)() } }
                .build()
        }
        2 -> EndeavorRepository(
            Dispatchers.IO,
            appComponent.endeavorApiProvider.get() as EndeavorApi,
            appComponent.heartBeatApiProvider.get() as PlaybackHeartBeatApi,
            appComponent.algoliaIndexProvider.get() as AlgoliaIndex,
            appComponent.downloadProviderImplProvider.get() as app.download.DownloadProvider,
            appComponent.provideCacheRepository()
        )
        3 -> retrofit(ServerSettings.endeavorBaseUrl, appComponent.accountClientProvider.get() as OkHttpClient)
            .create(EndeavorApi::class.java)
        4 -> retrofit(ServerSettings.heartbeatUrl, appComponent.accountClientProvider.get() as OkHttpClient)
            .create(PlaybackHeartBeatApi::class.java)
        5 -> AlgoliaIndex(OkHttpClient(), appComponent.moshiProvider.get() as Moshi)
        // The download SDK (replaced in stubs/ by DownloadEngine, over the download API and a SQLite store).
        6 -> com.telrorix.shield.downloads.DownloadEngine(context)
        7 -> context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // The content API's client: its access token and API key headers.
        8 -> OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build()
        9 -> retrofit(ServerSettings.contentStackBaseUrl, appComponent.contentClientProvider.get() as OkHttpClient)
            .create(ContentStackApi::class.java)
        10 -> ApolloClient.Builder()
            .serverUrl(ServerSettings.graphqlUrl)
            .okHttpClient(appComponent.contentClientProvider.get() as OkHttpClient)
            .build()
        11 -> retrofit(ServerSettings.middlewareBaseUrl, appComponent.accountClientProvider.get() as OkHttpClient)
            .create(MiddlewareApi::class.java)
        12 -> retrofit(ServerSettings.middlewareBaseUrl, appComponent.accountClientProvider.get() as OkHttpClient)
            .create(MiddlewareProfileAchievementsApi::class.java)
        13 -> retrofit(ServerSettings.amsBaseUrl, OkHttpClient()).create(AmsApi::class.java)
        14 -> IterableApi.getInstance()
        15 -> DeepLinkRouter()
        16 -> app.pubnub.createPubNub(appComponent.provideSharedPreferencesStore().getUserId().ifEmpty { "guest" })
        17 -> try {
            CastStateResult(CastContext.getSharedInstance(context), null)
        } catch (e: Exception) {
            CastStateResult(null, e.message)
        }
        // The device's own address on its network, sent with sign-in.
        18 -> NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: "127.0.0.1"
        19 -> FirebaseAnalytics.getInstance(context)
        20 -> context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        21 -> BuildConfig.VERSION_NAME
        // The main screen's view stub (the cast mini controller) needs Google Play services.
        22 -> GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        else -> throw AssertionError(id)
    }

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(appComponent.moshiProvider.get() as Moshi))
        .build()
}
