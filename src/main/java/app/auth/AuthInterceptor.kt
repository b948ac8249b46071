package app.auth

import app.adapter.MultiAdapter
import app.core.EndeavorConfig
import fc.zzak
import fc.zzx
import fc.zzy
import kc.zze

/**
 * Adds authentication headers to outgoing requests.
 *
 * Kind 0 sends a fixed access token and API key. Kind 1 sends the configured
 * API key, realm and app, plus a bearer token when one is available.
 */
class AuthInterceptor private constructor(kind: Int) : zzy {

    private val kind = kind

    // kind 0: fixed access token and API key.
    private var tokenValue: Any = "YOUR_ACCESS_TOKEN"
    private var apiKeyValue: Any = "YOUR_API_KEY"

    // kind 1: headers taken from the configuration and the current access token.
    private lateinit var endeavorConfig: EndeavorConfig
    private lateinit var multiAdapter: MultiAdapter

    /**
     * Kind 0 comes only from the no-argument constructor; any other kind reads the configuration
     * fields.
     */
    override fun intercept(chain: zzx): zzak = when (kind) {
        0 -> {
            val original = (chain as zze).zzf
            val builder = original.zzb()
            builder.zzbr("access_token", tokenValue as String)
            builder.zzbr("api_key", apiKeyValue as String)
            chain.zzb(builder.zzam())
        }
        else -> {
            // The token is read once per request. When it is null, the request goes out without an
            // Authorization header.
            val accessToken = multiAdapter.getAccessToken2()
            val original = (chain as zze).zzf
            val builder = original.zzb()
            builder.zzag("x-api-key", endeavorConfig.apiKey)
            builder.zzag("realm", endeavorConfig.realm)
            builder.zzag("app", endeavorConfig.appName)
            builder.zzag("content-type", "application/json")
            // The request is rebuilt with the configuration headers first, so the bearer header is
            // added on top of them.
            val requestBuilder = builder.zzam().zzb()
            if (accessToken != null) {
                requestBuilder.zzbr("Authorization", "Bearer $accessToken")
            }
            chain.zzb(requestBuilder.zzam())
        }
    }

    constructor() : this(0)

    /**
     * These lateinit fields are set only here, and kind 0 never reads them.
     */
    constructor(endeavorConfig: EndeavorConfig, multiAdapter: MultiAdapter) : this(1) {
        this.endeavorConfig = endeavorConfig
        this.multiAdapter = multiAdapter
    }
}
