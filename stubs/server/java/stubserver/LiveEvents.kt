// Part of the replacement server for the app's HTTP backends (which can't be had here): the
// live-event channel, speaking PubNub's HTTP protocol at the server root so that the PubNub SDK,
// given this server's host:port as origin (not secure), subscribes and publishes here:
//   GET  /time/0                                          -> [timetoken]
//   GET  /v2/subscribe/{subKey}/{channels}/0?tt=…&tr=…     -> {"t":{"t","r"},"m":[messages]} (long poll)
//   GET  /publish/{pubKey}/{subKey}/0/{channel}/0/{json}  -> [1,"Sent","timetoken"]
//   POST /publish/{pubKey}/{subKey}/0/{channel}/0         (JSON body) -> the same
//   GET  /v2/presence/sub-key/{subKey}/channel/{channels}/heartbeat|leave
package stubserver

/**
 * Keeps a bounded in-memory log of published messages under one lock and wakes long-polling
 * subscribers when a message arrives. Unlike PubNub, keys go unchecked, and subscribers get
 * messages by channel name whatever subscribe key they were published with.
 */
class LiveEvents(private val server: ReplacementServer) {
    private class Message(val timetoken: Long, val channel: String, val payload: Any?, val publisher: String, val subKey: String)

    private val lock = Object()
    private val log = ArrayList<Message>()
    private var lastTimetoken = 0L
    @Volatile private var closed = false

    /** How long a subscribe request waits for a message before it answers with none. */
    var pollMillis = 30_000L

    fun register(r: Router) {
        r.add("GET", "/time/0") { _, _ -> json(listOf(nextTimetoken())) }
        r.add("GET", "/v2/subscribe/{}/{}/0", waits = true) { req, p -> subscribe(req, p[0], p[1]) }
        r.add("GET", "/publish/{}/{}/0/{}/0/**") { req, p -> published(p[1], p[2], parseMessage(p[3]), req) }
        r.add("POST", "/publish/{}/{}/0/{}/0") { req, p -> published(p[1], p[2], parseMessage(req.text), req) }
        // Presence requests get a fixed OK and publish nothing, whereas PubNub also sends join,
        // leave and timeout events on the channel's -pnpres channel.
        r.add("GET", "/v2/presence/sub-key/{}/channel/{}/heartbeat") { _, _ ->
            json(linkedMapOf("status" to 200, "message" to "OK", "service" to "Presence"))
        }
        r.add("GET", "/v2/presence/sub-key/{}/channel/{}/leave") { _, _ ->
            json(linkedMapOf("status" to 200, "message" to "OK", "action" to "leave", "service" to "Presence"))
        }
    }

    /** Timetokens count 100-nanosecond steps since 1970 and never repeat. */
    private fun nextTimetoken(): Long = synchronized(lock) {
        lastTimetoken = maxOf(System.currentTimeMillis() * 10_000, lastTimetoken + 1)
        lastTimetoken
    }

    private fun parseMessage(text: String): Any? = try {
        Json.parse(text)
    } catch (e: Exception) {
        throw Fail(json(listOf(0, "Invalid JSON", "0"), 400))
    }

    private fun published(subKey: String, channel: String, message: Any?, req: Request): Response {
        val timetoken = publish(channel, message, req.query["uuid"] ?: "publisher", subKey)
        return json(listOf(1, "Sent", timetoken.toString()))
    }

    fun publish(channel: String, message: Any?, publisher: String, subKey: String = "sub-key"): Long = synchronized(lock) {
        val timetoken = nextTimetoken()
        log += Message(timetoken, channel, message, publisher, subKey)
        if (log.size > 1000) log.subList(0, log.size - 1000).clear()
        lock.notifyAll()
        timetoken
    }

    /** The live class [eventId] as the app's live-event listener reads it. */
    fun eventMessage(eventId: Long): Map<String, Any?> {
        val store = server.store
        val event = store.events[eventId] ?: throw IllegalArgumentException("No live class has id $eventId")
        return linkedMapOf(
            "exid" to event.long("id"),
            "id" to event.long("id"),
            "operatorId" to (event.long("operatorId") ?: 0),
            "tournamentId" to (event.long("tournamentId") ?: 0),
            "sportId" to (event.long("sportId") ?: 0),
            "propertyId" to (event.long("propertyId") ?: 0),
            "live" to store.isLive(event),
            "title" to event.str("title"),
            "startDate" to store.startOf(event),
            "endDate" to store.endOf(event),
            "thumbnailUrl" to "${server.baseUrl}/images/${event.str("image")}.png",
        )
    }

    fun publishEvent(channel: String, eventId: Long): Long = publish(channel, eventMessage(eventId), "server")

    /** Starts (or, with [live] false, ends) live class [eventId] now and tells the channel. */
    fun setLive(channel: String, eventId: Long, live: Boolean): Long {
        val store = server.store
        val event = store.events[eventId] ?: throw IllegalArgumentException("No live class has id $eventId")
        val now = System.currentTimeMillis()
        store.startOverrides[eventId] = if (live) now else now - (event.long("durationMinutes") ?: 60) * Store.MINUTE - 1
        return publishEvent(channel, eventId)
    }

    private fun subscribe(req: Request, subKey: String, channelList: String): Response {
        val channels = channelList.split(',').filter { it.isNotEmpty() }.toSet()
        val since = req.query["tt"]?.toLongOrNull() ?: 0L
        if (since == 0L) return envelope(nextTimetoken(), emptyList(), req)
        val deadline = System.currentTimeMillis() + pollMillis
        synchronized(lock) {
            while (true) {
                val found = log.filter { it.timetoken > since && it.channel in channels }.take(100)
                val left = deadline - System.currentTimeMillis()
                if (found.isNotEmpty() || left <= 0 || closed) {
                    return envelope(found.lastOrNull()?.timetoken ?: since, found, req)
                }
                lock.wait(left)
            }
        }
    }

    private fun envelope(timetoken: Long, messages: List<Message>, req: Request): Response {
        val region = req.query["tr"]?.toIntOrNull() ?: 1
        return json(linkedMapOf(
            "t" to linkedMapOf("t" to timetoken.toString(), "r" to region),
            "m" to messages.map { m ->
                linkedMapOf(
                    "a" to "1",
                    "f" to 0,
                    "i" to m.publisher,
                    "p" to linkedMapOf("t" to m.timetoken.toString(), "r" to region),
                    "k" to m.subKey,
                    "c" to m.channel,
                    "d" to m.payload,
                    "b" to m.channel,
                )
            },
        ))
    }

    fun close() = synchronized(lock) {
        closed = true
        lock.notifyAll()
    }
}
