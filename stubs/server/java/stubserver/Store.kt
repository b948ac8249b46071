// Part of the replacement server for the app's HTTP backends (which can't be had here): the data
// set it ships (read from stubserver-data/ on the class path) and the state it keeps in memory
// (accounts, tokens, profiles, preferences, favourites, watchlists, progress, heartbeats,
// downloads, licences, onboarding answers, comments, uploaded images).
package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class Member(
    val id: String,
    var email: String,
    var password: String,
    var fullName: String,
    val createdDate: String,
    val guest: Boolean,
) {
    var preferredLocale = "en_US"
    var licenceId: Int? = null
    var licenceSince: Long = 0
    var paymentProvider = "WEB"
    val preferences = linkedMapOf<String, Any?>(
        "autoAdvance" to true, "receiveMarketingEmails" to false,
        "profileImgUrl" to null, "enablePushNotifications" to true,
    )
    /** Video id to position in seconds, and when it was last watched (newest last). */
    val progress = LinkedHashMap<Long, Int>()
    val favourites = LinkedHashSet<Long>()
    val savedWatchlists = LinkedHashSet<Long>()
    val heartbeats = mutableListOf<Map<String, Any?>>()
    val watchDays = sortedSetOf<Long>()
    var onboarding: Map<String, Any?>? = null
    val passwordResets = mutableListOf<Long>()
    val referrals = mutableListOf<Map<String, Any?>>()
}

class Watchlist(val id: Long, val ownerId: String, var name: String, var description: String) {
    val vods = mutableListOf<Long>()
}

class Download(val id: String, val memberId: String, val vodId: Long, val sessionId: String?) {
    val actions = mutableListOf<String>()
    var removed = false
}

class Store(private val dir: String = "/stubserver-data") {

    fun read(name: String): Any? {
        val stream = Store::class.java.getResourceAsStream("$dir/$name")
            ?: throw IllegalStateException("Missing data file $dir/$name on the class path")
        return Json.parse(stream.bufferedReader().readText())
    }

    val licences: List<Map<String, Any?>> = read("licences.json").list().map { it.obj() }
    val vods: Map<Long, Map<String, Any?>> = read("vods.json").list().map { it.obj() }.associateBy { it.long("id")!! }
    val events: Map<Long, Map<String, Any?>> = read("events.json").list().map { it.obj() }.associateBy { it.long("id")!! }
    val playlists: Map<String, Map<String, Any?>> = read("playlists.json").list().map { it.obj() }.associateBy { it.str("id")!! }
    val sections: Map<String, Map<String, Any?>> = read("sections.json").obj().mapValues { it.value.obj() }
    val survey: List<Map<String, Any?>> = read("survey.json").list().map { it.obj() }
    val badges: List<Map<String, Any?>> = read("badges.json").list().map { it.obj() }
    val killSwitch: Map<String, Any?> = read("killswitch.json").obj()
    val content = ContentStore(this)

    /** When the server started: live and upcoming classes are placed relative to it. */
    val epoch = System.currentTimeMillis()

    val members = ConcurrentHashMap<String, Member>()
    val refreshTokens = ConcurrentHashMap<String, String>()
    val watchlists = ConcurrentHashMap<Long, Watchlist>()
    val downloads = ConcurrentHashMap<String, Download>()
    val images = ConcurrentHashMap<String, ByteArray>()
    val comments = ConcurrentHashMap<String, MutableList<Map<String, String>>>()
    val ids = AtomicLong(1000)

    init {
        for (m in read("members.json").list().map { it.obj() }) {
            val member = Member(m.str("id")!!, m.str("email")!!, m.str("password")!!, m.str("fullName")!!,
                m.str("createdDate")!!, false)
            member.licenceId = m.int("licenceId")
            member.licenceSince = epoch - (m.long("licenceDays") ?: 0) * DAY
            m.str("paymentProvider")?.let { member.paymentProvider = it }
            m["favourites"].list().forEach { member.favourites += (it as Number).toLong() }
            member.onboarding = m["onboarding"]?.obj()
            m["progress"].obj().forEach { (id, seconds) -> member.progress[id.toLong()] = (seconds as Number).toInt() }
            if (member.progress.isNotEmpty()) member.watchDays += epoch / DAY
            members[member.id] = member
            for (w in m["watchlists"].list().map { it.obj() }) {
                val list = Watchlist(w.long("id")!!, member.id, w.str("name")!!, w.str("description") ?: "")
                w["vods"].list().forEach { list.vods += (it as Number).toLong() }
                watchlists[list.id] = list
            }
        }
    }

    fun memberByEmail(email: String): Member? =
        members.values.firstOrNull { !it.guest && it.email.equals(email.trim(), ignoreCase = true) }

    fun licence(id: Int?): Map<String, Any?>? = licences.firstOrNull { it.int("id") == id }

    fun hasActiveLicence(member: Member) = member.licenceId != null && licence(member.licenceId) != null

    /** Free classes are open to everyone; the others need an active licence. */
    fun granted(member: Member?, item: Map<String, Any?>) =
        item.bool("free") || (member != null && hasActiveLicence(member))

    fun isLive(event: Map<String, Any?>, now: Long = System.currentTimeMillis()) = now in startOf(event) until endOf(event)
    /** Start times moved by the server (a class started or ended now), by event id. */
    val startOverrides = ConcurrentHashMap<Long, Long>()

    fun startOf(event: Map<String, Any?>) =
        startOverrides[event.long("id")] ?: (epoch + (event.long("startOffsetMinutes") ?: 0) * MINUTE)
    fun endOf(event: Map<String, Any?>) = startOf(event) + (event.long("durationMinutes") ?: 60) * MINUTE

    companion object {
        const val MINUTE = 60_000L
        const val DAY = 86_400_000L
    }
}
