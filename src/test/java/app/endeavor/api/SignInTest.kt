package app.endeavor.api

import app.core.ServerSettings
import app.data.LoginUseCase
import app.di.AppComponent
import app.mapper.LicenceMapper
import app.result.Error
import app.result.Success
import com.zenvevio.MWHApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer

/** Sign-in through the repository the app's component builds, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: ReplacementServer
    private lateinit var component: AppComponent

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        component = (RuntimeEnvironment.getApplication() as MWHApp).generatedComponent() as AppComponent
    }

    @After
    fun stop() = server.stop()

    @Test
    fun rightPasswordSavesTheTokensAndReadsTheLicence() = runBlocking {
        val repository = component.endeavorRepositoryProvider.get() as EndeavorRepository

        val result = LoginUseCase(repository, LicenceMapper, component.provideCacheRepository()).login("ava@example.test", "yoga-rocks1")

        // The member's licence list has an active licence, so the answer's flag is raised and stored.
        assertTrue((result as Success).data.hasActiveLicense)
        val credentials = component.sessionManager()
        assertTrue(credentials.isLoggedIn)
        assertEquals("ava@example.test", credentials.credentials?.emailId)
        assertTrue(credentials.prefs.getBoolean("has_vip_access", false))
    }

    @Test
    fun wrongPasswordGivesTheServersErrorAndSavesNothing() = runBlocking {
        val repository = component.endeavorRepositoryProvider.get() as EndeavorRepository

        val result = repository.login("ava@example.test", "wrong")

        // The error body's code is passed on; the message is the app's own text for server errors.
        assertEquals("UNAUTHORIZED", (result as Error).code)
        assertEquals(EndeavorRepository.ERROR_MESSAGE, result.message)
        assertFalse(component.sessionManager().isLoggedIn)
    }
}
