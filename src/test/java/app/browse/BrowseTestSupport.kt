package app.browse

import android.os.Looper
import app.core.ServerSettings
import app.listeners.ApiServices
import com.apollographql.apollo3.ApolloClient
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvevio.contentstack.network.ContentStackApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** What the browse screens' view-model tests share: the content services and waiting for a state. */
object BrowseTestSupport {

    /** The content services (GraphQL and REST) as the app joins them, on the server ServerSettings points at. */
    fun contentServices(): ApiServices {
        val moshi = Moshi.Builder().build()
        val contentStackApi = Retrofit.Builder()
            .baseUrl(ServerSettings.contentStackBaseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ContentStackApi::class.java)
        return ApiServices(Dispatchers.IO, ApolloClient.Builder().serverUrl(ServerSettings.graphqlUrl).build(), contentStackApi, moshi)
    }

    /** Runs the main looper until [flow]'s value satisfies [done] (view models work on the main dispatcher). */
    fun <T> awaitState(flow: StateFlow<T>, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = flow.value
            if (done(value)) return value
            Thread.sleep(20)
        }
        fail("state not reached: ${flow.value}")
        throw AssertionError()
    }
}
