// Part of the replacement server for the app's HTTP backends (which can't be had here): the HTTP
// plumbing (JDK HttpServer), the URL layout and the way to start and stop it.
//
// One host and port serves every backend, each under its own prefix:
//   /api/v2 /api/v3 /api/v4  account and video REST API, downloads (/api/v2/download/...)
//   /heartbeat/              playback and live heartbeats (PUT)
//   /stream/  /hls/          stream answers, HLS playlists, segments, .vtt subtitles, DASH manifests
//   /mw/                     middleware API (onboarding, survey, profile image, achievements, referral)
//   /cs/                     content REST search (…/entries?query=…)
//   /graphql                 content GraphQL (POST)
//   /ams/                    kill switch
//   /search/                 video search (Algolia-style /search/1/indexes/{index}/query)
//   /profiles/               profile images: pre-signed PUT upload and GET
//   /images/                 pictures named in the data set
//   /comments…               comments web page
//   /v2/subscribe /v2/presence /publish /time   live-event channel (PubNub HTTP protocol; origin = host:port)
//   /branch/                 link service for Branch (sessions, share links): also served on an https port
//                            ([branchApiUrl]), whose certificate this JVM's URLConnection clients trust
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsExchange
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import javax.net.ssl.HttpsURLConnection
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Request(
    val exchange: HttpExchange,
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: ByteArray,
) {
    /** The base URL the client used to reach this server, for absolute URLs in answers. */
    val base: String = (if (exchange is HttpsExchange) "https://" else "http://") + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${exchange.localAddress.port}")

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    val text: String get() = String(body, Charsets.UTF_8)

    val bearer: String?
        get() = header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()

    fun json(): Map<String, Any?> = try {
        Json.parseObject(text)
    } catch (e: Exception) {
        throw Fail(ReplacementServer.apiError(400, "BAD_REQUEST", "The request body is not a JSON object"))
    }

    fun intParam(name: String, default: Int): Int = query[name]?.toIntOrNull() ?: default
}

class Response(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String? = null,
    val headers: Map<String, String> = emptyMap(),
)

/** Thrown by a handler to answer at once with [response]. */
class Fail(val response: Response) : RuntimeException(null, null, false, false)

fun json(value: Any?, status: Int = 200, req: Request? = null): Response {
    var text = Json.write(value)
    if (req != null) text = text.replace("{base}", req.base)
    return Response(status, text.toByteArray(), "application/json; charset=utf-8")
}

fun text(value: String, contentType: String, status: Int = 200) =
    Response(status, value.toByteArray(), contentType)

fun noContent() = Response(204)

class Router {
    private class Route(val method: String, val pattern: Regex, val waits: Boolean, val handler: (Request, List<String>) -> Response)

    private val routes = mutableListOf<Route>()

    /** Requests are answered one at a time, so the state needs no other locking; only long polls wait outside. */
    private val lock = Any()

    /**
     * [pattern] is a path with {} for one segment, or ending in ** for any rest of the path. A
     * handler that [waits] (a long poll) runs outside the lock that the others share.
     */
    fun add(method: String, pattern: String, waits: Boolean = false, handler: (Request, List<String>) -> Response) {
        val regex = Regex.escape(pattern).replace("{}", "\\E([^/]+)\\Q").replace("**", "\\E(.*)\\Q")
        routes += Route(method, Regex(regex), waits, handler)
    }

    fun dispatch(req: Request): Response {
        var pathKnown = false
        for (route in routes) {
            val match = route.pattern.matchEntire(req.path) ?: continue
            pathKnown = true
            if (route.method != req.method) continue
            val params = match.groupValues.drop(1)
            return if (route.waits) route.handler(req, params) else synchronized(lock) { route.handler(req, params) }
        }
        return if (pathKnown) ReplacementServer.apiError(405, "METHOD_NOT_ALLOWED", "${req.method} is not allowed on ${req.path}")
        else ReplacementServer.apiError(404, "NOT_FOUND", "No such resource: ${req.path}")
    }
}

class ReplacementServer private constructor(port: Int, tokenLifetimeSeconds: Long) {
    val store = Store()
    val tokens = Tokens(tokenLifetimeSeconds)
    val live = LiveEvents(this)
    val branch = BranchLinks(this)
    private val router = Router()
    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "replacement-server").apply { isDaemon = true } }
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 64)
    private val https: HttpsServer = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 64).apply {
        httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext())
    }

    /** http://127.0.0.1:{port}, without a trailing slash. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    /** The link service's address for Branch (https, ending in '/'). */
    val branchApiUrl: String get() = "https://127.0.0.1:${https.address.port}/branch/"

    init {
        Accounts(this).register(router)
        Videos(this).register(router)
        Media(this).register(router)
        Middleware(this).register(router)
        Content(this).register(router)
        VideoSearch(this).register(router)
        live.register(router)
        CommentsPage(this).register(router)
        branch.register(router)
        for (listener in listOf(http, https)) {
            listener.executor = executor
            listener.createContext("/") { exchange -> handle(exchange) }
            listener.start()
        }
    }

    private fun handle(exchange: HttpExchange) {
        val response = try {
            val uri = exchange.requestURI
            val req = Request(exchange, exchange.requestMethod.uppercase(), uri.path, parseQuery(uri.rawQuery),
                exchange.requestBody.readBytes())
            try {
                router.dispatch(req)
            } catch (fail: Fail) {
                fail.response
            }
        } catch (e: Exception) {
            apiError(500, "INTERNAL_ERROR", e.toString())
        }
        try {
            response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            response.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
            val bodyless = response.status == 204 || response.status == 304 || exchange.requestMethod == "HEAD"
            exchange.sendResponseHeaders(response.status, if (bodyless) -1 else response.body.size.toLong())
            if (!bodyless) exchange.responseBody.write(response.body)
        } catch (ignored: java.io.IOException) {
            // the client went away
        } finally {
            exchange.close()
        }
    }

    /** Ends the server: open long polls are released, the port is freed. */
    fun stop() {
        live.close()
        http.stop(0)
        https.stop(0)
        executor.shutdownNow()
    }

    /** Publishes [message] (a JSON value) on a live-event channel, as a publisher would. */
    fun publish(channel: String, message: Any?): Long = live.publish(channel, message, "server")

    /** Publishes the current state of live class [eventId] on [channel], as the app's listener reads it. */
    fun publishLiveEvent(channel: String, eventId: Long): Long = live.publishEvent(channel, eventId)

    /** Starts live class [eventId] now (or ends it, with [live] false) and publishes it on [channel]. */
    fun setLive(channel: String, eventId: Long, live: Boolean): Long = this.live.setLive(channel, eventId, live)

    companion object {
        /**
         * The https port's certificate (for 127.0.0.1), made once a class loader; URLConnection clients of this JVM
         * (Branch's) trust it besides the platform's. Each Robolectric sandbox loads this class anew and the JVM has
         * one default, so each start sets it again for the server it starts.
         */
        private val certificate: HeldCertificate by lazy { HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build() }
        private val clientTrust by lazy {
            HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).addPlatformTrustedCertificates().build().sslSocketFactory()
        }

        /** Starts a server on [port] (0 for a free one) on the loopback address. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, tokenLifetimeSeconds: Long = 3600): ReplacementServer =
            ReplacementServer(port, tokenLifetimeSeconds).also { HttpsURLConnection.setDefaultSSLSocketFactory(clientTrust) }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println(server.baseUrl)
        }

        fun parseQuery(raw: String?): Map<String, String> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, String>()
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val key = if (i < 0) pair else pair.substring(0, i)
                val value = if (i < 0) "" else pair.substring(i + 1)
                out[decode(key)] = decode(value)
            }
            return out
        }

        /** Percent-decoding only: a '+' stays a '+', as the app's HTTP client sends it. */
        fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

        private val requestIds = java.util.concurrent.atomic.AtomicLong()

        /** The account API's error body. */
        fun apiError(status: Int, code: String, message: String) = json(
            linkedMapOf("status" to status, "code" to code, "messages" to listOf(message),
                "requestId" to "req-" + requestIds.incrementAndGet()),
            status,
        )
    }
}
