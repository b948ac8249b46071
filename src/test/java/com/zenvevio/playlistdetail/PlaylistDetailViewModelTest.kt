/*
 * Signs a member in against a ReplacementServer and builds PlaylistDetailViewModel from the real
 * repository, the content services and a middleware Retrofit service. The screen's arguments reach
 * the view model through a SavedStateHandle. Each test uses BrowseTestSupport.awaitState to wait
 * for the first state that passes its predicate. The tests then check a program opened by id, a
 * named section, and an unknown id.
 */
package com.zenvevio.playlistdetail

import androidx.lifecycle.SavedStateHandle
import app.auth.AuthInterceptor
import app.browse.BrowseTestSupport
import app.core.EndeavorConfig
import app.core.ServerSettings
import app.coroutines.TaggedHandler
import app.data.LoginUseCase
import app.data.VideoSearcher
import app.data.VideoUseCases
import app.endeavor.api.TestRepositories
import app.mapper.LicenceMapper
import app.mapper.SearchMapper
import app.mapper.SectionMapper
import app.result.Success
import com.google.android.gms.internal.measurement.zzdg
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvevio.contentstack.mapper.AllVideoCategoriesResponseToAllVideoCategoriesResult
import com.zenvevio.middleware.mapper.ProgramProgressDtoToProgramAchievementProgress
import com.zenvevio.middleware.network.MiddlewareProfileAchievementsApi
import io.sentry.zzcg
import io.sentry.zzdd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.ReplacementServer

/** A program's page through its view model, built as the app's view-model factory builds it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailViewModelTest {

    private lateinit var server: ReplacementServer
    private lateinit var built: TestRepositories.Built

    @Before
    fun start() = runBlocking {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        built = TestRepositories.build(RuntimeEnvironment.getApplication())
        assertTrue(LoginUseCase(built.repository, LicenceMapper, built.session).login("ava@example.test", "yoga-rocks1") is Success)
    }

    @After
    fun stop() = server.stop()

    private fun viewModel(args: Map<String, Any?>): PlaylistDetailViewModel {
        val repository = built.repository
        // The middleware client adds an AuthInterceptor over the signed-in session; it is built
        // inside viewModel, so it always follows start's login.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(EndeavorConfig(), built.session)).build()
        val middleware = Retrofit.Builder().baseUrl(ServerSettings.middlewareBaseUrl).client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(MiddlewareProfileAchievementsApi::class.java)
        val content = BrowseTestSupport.contentServices()
        return PlaylistDetailViewModel(
            TaggedHandler(repository, SectionMapper()),
            VideoSearcher(repository, SearchMapper()),
            VideoUseCases(repository),
            TaggedHandler(content, 12, AllVideoCategoriesResponseToAllVideoCategoriesResult()),
            zzdg(zzcg(Dispatchers.IO, middleware), ProgramProgressDtoToProgramAchievementProgress(), 11, false),
            zzdd(content, 9, built.credentials),
            SavedStateHandle(args),
        )
    }

    @Test
    fun aProgramShowsItsClassesAndTheMembersProgress() {
        // The predicate waits until loading has finished with classes present, so the checks never
        // read a half-loaded page.
        val state = BrowseTestSupport.awaitState(viewModel(mapOf("playlistId" to "102")).state) {
            it.loadingType == null && it.videos.isNotEmpty()
        }
        assertEquals("HIIT & Strength", state.title)
        // Program 102 has four classes, and its progress tracker counts the same four.
        assertEquals(4, state.videos.size)
        // A program opened by its id shows its progress tracker, with the day labels.
        assertTrue(state.enableDays)
        assertEquals(4, state.programProgressTracker.totalVideos)
    }

    @Test
    fun aNamedSectionShowsItsBucketsAsSections() {
        // Giving sectionName with the id yields section buckets rather than a program's classes,
        // so the wait is on videoSection, not videos.
        val state = BrowseTestSupport.awaitState(viewModel(mapOf("playlistId" to "beginner", "sectionName" to "Beginner")).state) {
            it.loadingType == null && it.videoSection.isNotEmpty()
        }
        assertEquals(listOf("beginner-mon", "beginner-tue"), state.videoSection.take(2).map { it.exId })
        // The section's name goes with its sections, for the sections without a playlist of their own.
        assertEquals("Beginner", state.sectionName)
    }

    @Test
    fun anUnknownProgramShowsTheFirstPageError() {
        // The test waits for any error on the unknown id and then requires it to be the first-page
        // kind.
        val state = BrowseTestSupport.awaitState(viewModel(mapOf("playlistId" to "999")).state) { it.error != null }
        assertTrue(state.error is app.playlistdetail.InitialPageError)
    }
}
