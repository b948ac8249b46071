package com.zenvevio.lifestyle

import android.content.Context
import app.core.ServerSettings
import app.listeners.ApiServices
import auth.CredentialsManager
import com.apollographql.apollo3.ApolloClient
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvevio.contentstack.network.ContentStackApi
import kotlinx.coroutines.Dispatchers
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The content backends (GraphQL and the content REST search) built as the view-model factory's handlers use
 * them, against the server that ServerSettings points at.
 */
object ContentServices {
    fun build(): ApiServices {
        val moshi = Moshi.Builder().build()
        val contentStackApi = Retrofit.Builder()
            .baseUrl(ServerSettings.contentStackBaseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ContentStackApi::class.java)
        val apolloClient = ApolloClient.Builder().serverUrl(ServerSettings.graphqlUrl).build()
        return ApiServices(Dispatchers.IO, apolloClient, contentStackApi, moshi)
    }

    /** The member's stored flags as the content mappers read them (signed in; subscribed or not). */
    fun credentials(context: Context, subscribed: Boolean): CredentialsManager {
        val prefs = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)
        prefs.edit().putString("access_token", "token").putBoolean("has_active_licence", subscribed).commit()
        return CredentialsManager(prefs)
    }

    /** Runs the main looper until [done] holds (the view models launch on Main and fetch on IO). */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
