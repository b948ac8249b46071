/*
 * Starts a ReplacementServer, points ServerSettings at it, and builds the content services the way
 * BrowseTestSupport.contentServices does: a Moshi-backed Retrofit ContentStackApi and an Apollo
 * client on the GraphQL URL. These services, the number 5 and a HomeVideoCategoriesDtoHomeResult
 * are passed to zzdd, and zzh is then called with the classes path. The test expects a Success
 * carrying a HomeVideoCategoriesResult whose header, hero carousel, live flag, categories and
 * creators come from the server's home page.
 */
package app.network.remote

import app.core.ServerSettings
import app.listeners.ApiServices
import app.result.Success
import com.apollographql.apollo3.ApolloClient
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvevio.contentstack.mapper.HomeVideoCategoriesDtoHomeResult
import com.zenvevio.contentstack.network.ContentStackApi
import com.zenvevio.data.HomeVideoCategoriesResult
import com.zenvevio.data.VideoType
import io.sentry.zzdd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.ReplacementServer

/** The home page's content, fetched through the home handler as the view-model factory builds it. */
@RunWith(RobolectricTestRunner::class)
class HomeContentTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start()
        // This is set before the Retrofit and Apollo clients are built, because both read their
        // URLs from ServerSettings.
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun homeHandlerMapsTheHomePage() = runBlocking {
        val moshi = Moshi.Builder().build()
        val contentStackApi = Retrofit.Builder()
            .baseUrl(ServerSettings.contentStackBaseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ContentStackApi::class.java)
        val apolloClient = ApolloClient.Builder().serverUrl(ServerSettings.graphqlUrl).build()
        val handler = zzdd(ApiServices(Dispatchers.IO, apolloClient, contentStackApi, moshi), 5, HomeVideoCategoriesDtoHomeResult())

        val result = handler.zzh("/classes")

        val home = (result as Success).data as HomeVideoCategoriesResult
        assertEquals("Featured classes", home.header)
        // Order matters here: the hero list keeps the server's order, and only its third entry
        // maps to SLIDE.
        assertEquals(listOf("Sunrise Yoga Flow", "HIIT Blast", "21-Day Yoga Journey"), home.heroCarousalVideoList.map { it.title })
        assertEquals(listOf(VideoType.VOD, VideoType.VOD, VideoType.SLIDE), home.heroCarousalVideoList.map { it.type })
        assertEquals(1001L, home.heroCarousalVideoList[0].id)
        assertTrue(home.enableLiveVideo)
        // The isNotEmpty check is needed because all() on its own is true for an empty list; with
        // it, there must be at least one category and each must have a non-empty title.
        assertTrue(home.categoryList.isNotEmpty() && home.categoryList.all { !it.videoCategoryTitle.isNullOrEmpty() })
        assertTrue(home.creatorList.isNotEmpty())
    }
}
