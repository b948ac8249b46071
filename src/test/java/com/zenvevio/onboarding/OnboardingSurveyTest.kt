/*
 * Signs a member in against the test server, builds the onboarding view model over a middleware
 * Retrofit service, and checks the survey round trip. start must run first. It stores the sign-in
 * tokens in the session before the view model is built. It then turns the loopers until the state
 * is a SuccessState, so the test reads the questions straight away. The test then selects answers
 * through updateState, collects events while submitAnswers runs, and checks the stored onboarding
 * record and the last tracked event.
 */
package com.zenvevio.onboarding

import android.support.v4.media.session.zzx
import app.core.ServerSettings
import app.onboarding.SuccessState
import app.onboarding.SurveySubmitted
import app.result.Success
import com.google.android.gms.internal.measurement.zzdg
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.iterable.iterableapi.IterableApi
import com.squareup.moshi.Moshi
import com.zenvevio.auth.AuthTestSetup
import com.zenvevio.authmanager.Credentials
import com.zenvevio.middleware.mapper.OnBoardingSurveyResponseToOnBoardingSurveyResults
import com.zenvevio.middleware.mapper.SubmitSurveyResponseToSubmitSurvey
import com.zenvevio.middleware.network.MiddlewareApi
import io.sentry.zzcg
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The onboarding survey: its questions from the middleware API, one page each, and the answers sent back. */
@RunWith(RobolectricTestRunner::class)
class OnboardingSurveyTest {

    private lateinit var setup: AuthTestSetup
    private lateinit var vm: OnBoardingViewModel
    private val events = mutableListOf<Any>()

    @Before
    fun start() {
        setup = AuthTestSetup()
        // The cast throws ClassCastException if the sign-in does not return Success, so a failed
        // login stops the setup here rather than in a later assertion.
        val signIn = runBlocking { setup.built.repository.login("ben@example.test", "stretch-more2") } as Success
        setup.built.session.saveCredentials(Credentials(signIn.data.authorisationToken, signIn.data.refreshToken, "ben@example.test"))
        // The service uses the middleware base URL; NetworkResponseAdapterFactory adapts the
        // calls' results and Moshi parses the JSON bodies.
        val api = Retrofit.Builder().baseUrl(ServerSettings.middlewareBaseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(MiddlewareApi::class.java)
        val credentials = setup.built.credentials
        val session = zzdg(api, credentials)
        vm = OnBoardingViewModel(zzcg(session, 9, OnBoardingSurveyResponseToOnBoardingSurveyResults()),
            zzx(session, SubmitSurveyResponseToSubmitSurvey(), credentials), credentials, IterableApi.getInstance())
        // Nothing in the test starts the load, so this wait for SuccessState keeps the test from
        // reading a loading or error state.
        setup.idleUntil { vm.state.value is SuccessState }
    }

    @After
    fun stop() = setup.stop()

    @Test
    fun theQuestionsLoadAndTheAnswersAreSent() {
        val surveys = (vm.state.value as SuccessState).survey
        assertEquals(setup.server.store.survey.size, surveys.size)
        assertTrue(surveys.all { it.options.isNotEmpty() })
        assertEquals("Beginner", surveys.first().options.first().text)

        // The member ticks the first option of every question (what the pages' options do), then submits.
        vm.updateState {
            SuccessState(surveys.map { survey ->
                survey.copy(options = survey.options.mapIndexed { i, option -> option.copy(isSelected = i == 0) }.toMutableList())
            })
        }
        // The collector starts before submitAnswers so the event emitted during the submit lands
        // in events. It is cancelled once one arrives, so it does not outlive the test.
        val collector = MainScope().launch { vm.events.collect { events += it } }
        vm.submitAnswers()
        setup.idleUntil { events.isNotEmpty() }
        collector.cancel()

        // single() fails on zero or several events; the message prints the whole list, so an
        // unexpected event shows in the failure.
        assertTrue(events.toString(), events.single() is SurveySubmitted)
        val answered = setup.server.store.memberByEmail("ben@example.test")!!.onboarding
        assertNotNull(answered)
        assertEquals(false, answered!!["skippedOnboarding"])
        assertEquals("onboarding_responses", IterableApi.getInstance().trackedEvents.last().eventName)
    }
}
