package app.core

import io.branch.referral.Branch

/**
 * The one place that says where the app's backends are and which keys it sends them. All backends sit on
 * one server, each under its own prefix; the base URL defaults to a local address and is overridden at run
 * time by the system property [BASE_URL_PROPERTY] or by setting [baseUrl] (a test or the start command points
 * everything at the replacement server this way). Each key can be overridden by the system property
 * "app.server.<name>" (e.g. app.server.endeavorApiKey); by default the placeholders are sent.
 * Branch's API address is a setting of its own ([branchApiUrl]): Branch takes only an https address.
 */
object ServerSettings {

    const val BASE_URL_PROPERTY = "app.server.baseUrl"

    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    private const val DEFAULT_BRANCH_API_URL = "https://127.0.0.1:8443/branch/"

    @Volatile
    private var baseUrlOverride: String? = null

    /** Base URL of the server, always ending in '/'. */
    @JvmStatic
    var baseUrl: String
        get() = (baseUrlOverride ?: System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)
            .let { if (it.endsWith("/")) it else "$it/" }
        set(value) {
            baseUrlOverride = value
        }

    /** Account and video REST API; its paths are absolute (/api/v2/...). */
    @JvmStatic
    val endeavorBaseUrl: String get() = baseUrl

    /** Middleware API (onboarding, profile image, achievements, referral); relative paths. */
    @JvmStatic
    val middlewareBaseUrl: String get() = baseUrl + "mw/"

    /** Content REST API (entries search); relative paths. */
    @JvmStatic
    val contentStackBaseUrl: String get() = baseUrl + "cs/"

    /** Content GraphQL endpoint. */
    @JvmStatic
    val graphqlUrl: String get() = baseUrl + "graphql"

    /** Kill-switch service; relative paths. */
    @JvmStatic
    val amsBaseUrl: String get() = baseUrl + "ams/"

    /** Video search service (index queries under 1/indexes/). */
    @JvmStatic
    val searchBaseUrl: String get() = baseUrl + "search/"

    /** Members' uploaded profile pictures, each under its name. */
    @JvmStatic
    val profilePicturesUrl: String get() = baseUrl + "profiles/user_profile_pictures/"

    /** Playback and live heartbeats are sent here. */
    @JvmStatic
    val heartbeatUrl: String get() = baseUrl + "heartbeat/"

    @JvmStatic
    val endeavorApiKey: String get() = key("endeavorApiKey", "YOUR_ENDEAVOR_API_KEY")

    @JvmStatic
    val endeavorRealm: String get() = key("endeavorRealm", "YOUR_ENDEAVOR_REALM")

    @JvmStatic
    val endeavorAppName: String get() = key("endeavorAppName", "dice")

    @JvmStatic
    val contentStackAccessToken: String get() = key("contentStackAccessToken", "YOUR_ACCESS_TOKEN")

    @JvmStatic
    val contentStackApiKey: String get() = key("contentStackApiKey", "YOUR_API_KEY")

    @JvmStatic
    val algoliaApiKey: String get() = key("algoliaApiKey", "YOUR_ALGOLIA_API_KEY")

    @JvmStatic
    val algoliaAppId: String get() = key("algoliaAppId", "YOUR_ALGOLIA_APP_ID")

    /** The brand whose kill-switch status the app asks for. */
    @JvmStatic
    val amsBrand: String get() = key("amsBrand", "app")

    /** The video index the search queries go to. */
    @JvmStatic
    val algoliaIndexName: String get() = key("algoliaIndexName", "videos")

    /** PubNub's origin (host:port, without scheme): the live-event channel is served by this server too. */
    @JvmStatic
    val pubNubOrigin: String get() = java.net.URI(baseUrl).let { "${it.host}:${if (it.port != -1) it.port else if (pubNubSecure) 443 else 80}" }

    @JvmStatic
    val pubNubSecure: Boolean get() = baseUrl.startsWith("https:")

    @JvmStatic
    val pubNubSubscribeKey: String get() = key("pubNubSubscribeKey", "YOUR_PUBNUB_SUBSCRIBE_KEY")

    @JvmStatic
    val pubNubPublishKey: String get() = key("pubNubPublishKey", "YOUR_PUBNUB_PUBLISH_KEY")

    /** The PubNub channel the live classes' updates come on. */
    @JvmStatic
    val liveEventChannel: String get() = key("liveEventChannel", "live-events")

    /**
     * The cast receiver application the app's cast sessions launch; by default the Cast framework's default
     * media receiver (an id must be of that form: the framework refuses others, e.g. a placeholder word).
     */
    @JvmStatic
    val castReceiverAppId: String get() = key("castReceiverAppId", "CC1AD845")

    @Volatile
    private var branchApiUrlOverride: String? = null

    /**
     * Branch's API (the app's Branch sessions and share links), https only (Branch ignores any other address); by
     * default a local address, or the system property "app.server.branchApiUrl". Branch keeps the address in a
     * static of its own: these settings hand it over when first used and whenever it is set.
     */
    @JvmStatic
    var branchApiUrl: String
        get() = branchApiUrlOverride ?: key("branchApiUrl", DEFAULT_BRANCH_API_URL)
        set(value) {
            branchApiUrlOverride = value
            Branch.setAPIUrl(value)
        }

    init {
        Branch.setAPIUrl(branchApiUrl)
    }

    private fun key(name: String, default: String): String = System.getProperty("app.server.$name") ?: default
}
