package app.endeavor.api

import org.robolectric.RuntimeEnvironment
import app.core.ServerSettings
import app.data.LoginUseCase
import app.mapper.LicenceMapper
import app.result.Error
import app.result.Success
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/** Sign-in through the repository and the login use case against a server answering like the account API. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val server = MockWebServer()
    private val token = jwt("""{"sub":"u1","type":"USER","email":"ann@example.com","exp":${System.currentTimeMillis() / 1000 + 3600}}""")

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v2/login" ->
                    if (request.body.readUtf8() == """{"id":"ann@example.com","secret":"right"}""") json(
                        200, """{"authorisationToken":"$token","refreshToken":"refresh-1","handle":"ann@example.com","lackConfirmation":false,"hasActiveLicense":false}"""
                    ) else json(
                        401, """{"status":401,"code":"UNAUTHORIZED","messages":["The email or password is incorrect"],"requestId":"req-1"}"""
                    )
                "/api/v2/user/licence" ->
                    if (request.getHeader("Authorization") == "Bearer $token") json(
                        200, """[{"licences":[{"licence":{"id":1,"name":"Monthly"},"licenceStatus":{"status":"ACTIVE"},"displayStyle":null}]}]"""
                    ) else json(401, """{"status":401,"code":"UNAUTHORIZED","messages":["No token"],"requestId":"req-2"}""")
                else -> json(404, """{"status":404,"code":"NOT_FOUND","messages":["No route"],"requestId":"req-3"}""")
            }
        }
        server.start()
        ServerSettings.baseUrl = server.url("/").toString()
    }

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun rightPasswordSavesTheTokensAndReadsTheLicence() = runBlocking {
        val built = TestRepositories.build(RuntimeEnvironment.getApplication())

        val result = LoginUseCase(built.repository, LicenceMapper, built.session).login("ann@example.com", "right")

        assertTrue(result is Success)
        // The licence list has an ACTIVE licence, so the answer's flag is raised.
        assertTrue((result as Success).data.hasActiveLicense)
        assertTrue(built.credentials.isLoggedIn)
        assertEquals(token, built.credentials.credentials?.accessToken)
        assertEquals("refresh-1", built.credentials.credentials?.refreshToken)
        assertEquals("ann@example.com", built.credentials.credentials?.emailId)
        assertTrue(built.credentials.prefs.getBoolean("has_vip_access", false))
        val login = server.takeRequest()
        assertEquals("YOUR_ENDEAVOR_API_KEY", login.getHeader("x-api-key"))
        assertEquals(null, login.getHeader("Authorization"))
        assertEquals("Bearer $token", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun wrongPasswordGivesTheServersErrorAndSavesNothing() = runBlocking {
        val built = TestRepositories.build(RuntimeEnvironment.getApplication())

        val result = built.repository.login("ann@example.com", "wrong")

        assertTrue(result is Error)
        // The error body's code is passed on; the message is the app's own text for server errors.
        assertEquals("UNAUTHORIZED", (result as Error).code)
        assertEquals(EndeavorRepository.ERROR_MESSAGE, result.message)
        assertFalse(built.credentials.isLoggedIn)
        assertEquals(null, built.credentials.credentials)
    }

    private fun json(status: Int, body: String) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body)

    private fun jwt(payload: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(payload.toByteArray()) + "." + encoder.encodeToString("signature".toByteArray())
    }
}
