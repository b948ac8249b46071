package app.auth

import app.core.EndeavorConfig
import app.core.ServerSettings
import app.data.UserSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds authentication headers to outgoing requests.
 *
 * Kind 0 sends a fixed access token and API key. Kind 1 sends the configured
 * API key, realm and app, plus a bearer token when one is available.
 */
class AuthInterceptor private constructor(kind: Int) : Interceptor {

    private val kind = kind

    // kind 0: fixed access token and API key.
    private var tokenValue: Any = ServerSettings.contentStackAccessToken
    private var apiKeyValue: Any = ServerSettings.contentStackApiKey

    // kind 1: headers taken from the configuration and the current access token.
    private lateinit var endeavorConfig: EndeavorConfig
    private lateinit var multiAdapter: UserSession

    /**
     * Kind 0 comes only from the no-argument constructor; any other kind reads the configuration
     * fields.
     */
    override fun intercept(chain: Interceptor.Chain): Response = when (kind) {
        0 -> {
            val original = chain.request()
            val builder = original.newBuilder()
            builder.header("access_token", tokenValue as String)
            builder.header("api_key", apiKeyValue as String)
            chain.proceed(builder.build())
        }
        else -> {
            // The token is read once per request. When it is null, the request goes out without an
            // Authorization header.
            val accessToken = multiAdapter.accessToken
            val original = chain.request()
            val builder = original.newBuilder()
            builder.addHeader("x-api-key", endeavorConfig.apiKey)
            builder.addHeader("realm", endeavorConfig.realm)
            builder.addHeader("app", endeavorConfig.appName)
            builder.addHeader("content-type", "application/json")
            // The request is rebuilt with the configuration headers first, so the bearer header is
            // added on top of them.
            val requestBuilder = builder.build().newBuilder()
            if (accessToken != null) {
                requestBuilder.header("Authorization", "Bearer $accessToken")
            }
            chain.proceed(requestBuilder.build())
        }
    }

    constructor() : this(0)

    /**
     * These lateinit fields are set only here, and kind 0 never reads them.
     */
    constructor(endeavorConfig: EndeavorConfig, multiAdapter: UserSession) : this(1) {
        this.endeavorConfig = endeavorConfig
        this.multiAdapter = multiAdapter
    }
}
