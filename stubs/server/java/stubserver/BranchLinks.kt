// Part of the replacement server for the app's HTTP backends (which can't be had here): the link service the
// app's Branch SDK talks to (ServerSettings.branchApiUrl), under /branch/ on the server's https port, since
// Branch takes only an https address:
//   POST /branch/v1/install, /branch/v1/open   a session: ids for this install and this session, and the data of
//                                              the link made here that opened the app
//   POST /branch/v1/url                        makes a short link that carries the posted link data
//   GET  /branch/v1/url?url={link}             the data of a link made here
//   GET  /branch/l/{code}                      opening a link: a redirect to its $desktop_url
//   POST /branch/v2/event/**, /branch/v1/**    other calls (events and the like): accepted, nothing kept
package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class BranchLinks(private val server: ReplacementServer) {
    /** Each link made, by its short code: the link data the app posted (its "data" object, with the $ urls). */
    val links = ConcurrentHashMap<String, Map<String, Any?>>()
    private val ids = AtomicLong(0)

    fun register(r: Router) {
        r.add("POST", "/branch/v1/install") { req, _ -> session(req) }
        r.add("POST", "/branch/v1/open") { req, _ -> session(req) }
        r.add("POST", "/branch/v1/url") { req, _ -> makeLink(req) }
        r.add("GET", "/branch/v1/url") { req, _ -> linkData(req) }
        r.add("GET", "/branch/l/{}") { _, p -> open(p[0]) }
        r.add("POST", "/branch/v2/event/**") { _, _ -> json(emptyMap<String, Any?>()) }
    }

    /**
     * A session: the install's ids are kept when the app sends them back, a session id is new each time. When the
     * app was opened by a link made here (Branch sends the opening link as android_app_link_url), the session's
     * data is that link's data, clicked.
     */
    private fun session(req: Request): Response {
        val body = req.json()
        val n = ids.incrementAndGet()
        val link = (body["android_app_link_url"] as? String)?.let { links[it.substringAfterLast("/branch/l/", "")] }
        return json(linkedMapOf(
            "session_id" to "session-$n",
            "randomized_bundle_token" to (body["randomized_bundle_token"] as? String ?: "bundle-$n"),
            "randomized_device_token" to (body["randomized_device_token"] as? String ?: "device-$n"),
            "link" to req.base + "/branch/l/install-$n",
            "data" to Json.write(link.orEmpty() + linkedMapOf("+clicked_branch_link" to (link != null), "+is_first_session" to req.path.endsWith("install"))),
        ))
    }

    /** The link data is the posted "data" (an object, or JSON text); the link is this server's address for it. */
    private fun makeLink(req: Request): Response {
        val body = req.json()
        if (body["randomized_bundle_token"] == null) throw Fail(ReplacementServer.apiError(400, "NO_SESSION", "No session: open one first"))
        val data = when (val d = body["data"]) {
            is Map<*, *> -> d as Map<String, Any?>
            is String -> Json.parseObject(d)
            else -> emptyMap()
        }
        val code = "l" + ids.incrementAndGet()
        links[code] = data
        return json(mapOf("url" to req.base + "/branch/l/" + code))
    }

    private fun linkData(req: Request): Response {
        val code = req.query["url"]?.substringAfterLast("/branch/l/", "")
        val data = links[code] ?: return ReplacementServer.apiError(404, "NOT_FOUND", "No such link")
        return json(mapOf("url" to req.query["url"], "data" to data))
    }

    private fun open(code: String): Response {
        val target = links[code]?.get("\$desktop_url") as? String
            ?: return ReplacementServer.apiError(404, "NOT_FOUND", "No such link")
        return Response(302, headers = mapOf("Location" to target))
    }
}
