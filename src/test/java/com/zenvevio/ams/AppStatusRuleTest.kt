/*
 * Runs the app-status check against the replacement server for different brand names and reads the
 * AppStatus it yields. Each test starts its own server and points ServerSettings.baseUrl at it.
 * The brand is passed in the app.server.amsBrand system property, which status sets and stop
 * clears, so a brand cannot leak into a later test.
 */
package com.zenvevio.ams

import app.core.ServerSettings
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvevio.ams.data.AppStatus
import com.zenvevio.ams.network.AmsApi
import io.sentry.zzcg
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.ReplacementServer

/**
 * The kill-switch check that Home runs on start (io.sentry.zzcg, as the view-model factory builds it): the kill
 * switch wins, else an outdated or bad version must update, else the home screen stays.
 */
@RunWith(RobolectricTestRunner::class)
class AppStatusRuleTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        System.clearProperty("app.server.amsBrand")
        server.stop()
    }

    /**
     * The Retrofit API is built from ServerSettings.amsBaseUrl after the property is set, with the
     * network-response call adapter and Moshi. The result is cast to Success, so any other result
     * fails the test with a ClassCastException.
     */
    private fun status(brand: String): AppStatus = runBlocking {
        System.setProperty("app.server.amsBrand", brand)
        val amsApi = Retrofit.Builder()
            .baseUrl(ServerSettings.amsBaseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(AmsApi::class.java)
        (zzcg(amsApi, null).zzn() as Success).data
    }

    @Test
    fun theKillSwitchWins() {
        val status = status("paused")
        assertTrue(status.isKillSwitchOn)
        assertEquals("The app is resting for maintenance. Please come back soon.", status.killSwitchMessage)
        // 300 is the retry interval the server gives for the paused brand.
        assertEquals(300, status.retryInterval)
    }

    @Test
    fun anOutdatedOrBadVersionMustUpdate() {
        val outdated = status("outdated")
        assertFalse(outdated.isKillSwitchOn)
        // Under the outdated brand, even version 1.2.0 must update.
        assertTrue(outdated.isForceUpdateRequired("1.2.0"))
        val app = status("app")
        // Under the app brand, 1.0.1 must update while 1.2.0 may stay.
        assertTrue(app.isForceUpdateRequired("1.0.1"))
        assertFalse(app.isForceUpdateRequired("1.2.0"))
    }
}
