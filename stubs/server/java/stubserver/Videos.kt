// Part of the replacement server for the app's HTTP backends (which can't be had here): the video
// side of the REST API (/api/v2, /api/v3, /api/v4): content sections and buckets, class details,
// live and upcoming classes, favourites, watchlists, playlists, watch history and heartbeats.
package stubserver

import stubserver.ReplacementServer.Companion.apiError

/** One page of [items] after the item whose id is [lastSeen] (from the start when blank). */
fun <T> pageAfter(items: List<T>, lastSeen: String?, size: Int, id: (T) -> String): Pair<List<T>, Boolean> {
    val start = if (lastSeen.isNullOrBlank()) 0 else items.indexOfFirst { id(it) == lastSeen }.let { if (it < 0) items.size else it + 1 }
    val page = items.drop(start).take(size.coerceAtLeast(0))
    return page to (start + page.size < items.size)
}

class Videos(private val server: ReplacementServer) {
    private val store = server.store

    fun register(r: Router) {
        r.add("GET", "/api/v4/content/{}") { req, p -> section(req, p[0]) }
        r.add("GET", "/api/v4/content/{}/bucket/{}") { req, p -> bucket(req, p[0], p[1]) }
        r.add("GET", "/api/v4/vod/{}") { req, p -> json(vodDetail(server.memberOrNull(req), vod(p[0])), req = req) }
        r.add("GET", "/api/v4/event/live") { req, _ -> events(req, live = true) }
        r.add("GET", "/api/v4/event/upcoming") { req, _ -> events(req, live = false) }
        r.add("GET", "/api/v4/event/{}") { req, p -> json(eventDetail(server.memberOrNull(req), event(p[0])), req = req) }
        r.add("PUT", "/api/v2/favourite/vods/{}") { req, p -> server.userOf(req).favourites.add(vod(p[0]).long("id")!!); noContent() }
        r.add("DELETE", "/api/v2/favourite/vods/{}") { req, p -> server.userOf(req).favourites.remove(vod(p[0]).long("id")!!); noContent() }
        r.add("GET", "/api/v2/favourite/vods") { req, _ -> favourites(req) }
        r.add("GET", "/api/v3/user/watchlist") { req, _ -> watchlists(req) }
        r.add("POST", "/api/v3/user/watchlist") { req, _ -> createWatchlist(req) }
        r.add("GET", "/api/v3/user/watchlist/{}") { req, p -> watchlist(req, ownList(req, p[0])) }
        r.add("PUT", "/api/v3/user/watchlist/{}") { req, p -> renameWatchlist(req, p[0]) }
        r.add("GET", "/api/v3/user/watchlist/{}/{}") { req, p -> watchlist(req, sharedList(p[0], p[1])) }
        r.add("DELETE", "/api/v3/user/watchlist/{}/{}") { req, p -> deleteWatchlist(req, p[0], p[1]) }
        r.add("POST", "/api/v3/user/watchlist/{}/vods") { req, p -> addToWatchlist(req, p[0]) }
        r.add("DELETE", "/api/v3/user/watchlist/{}/vods/{}") { req, p -> removeFromWatchlist(req, p[0], p[1]) }
        r.add("POST", "/api/v3/user/watchlist/{}/{}/save") { req, p -> saveWatchlist(req, p[0], p[1]) }
        r.add("GET", "/api/v4/playlist/{}") { req, p -> playlist(req, p[0]) }
        r.add("GET", "/api/v4/customer/history/vod") { req, _ -> history(req) }
        r.add("PUT", "/heartbeat/**") { req, _ -> heartbeat(req) }
    }

    // ------------------------------------------------------------ look-ups and shapes

    fun vod(id: String): Map<String, Any?> =
        id.toLongOrNull()?.let { store.vods[it] } ?: throw Fail(apiError(404, "NOT_FOUND", "No class has id $id"))

    fun event(id: String): Map<String, Any?> =
        id.toLongOrNull()?.let { store.events[it] } ?: throw Fail(apiError(404, "NOT_FOUND", "No live class has id $id"))

    private fun image(name: Any?, variant: String = "") = if (name == null) null else "{base}/images/$name$variant.png"

    private fun accessLevel(member: Member?, item: Map<String, Any?>) = if (store.granted(member, item)) "granted" else "denied"

    private fun progressOf(member: Member?, vod: Map<String, Any?>): Int = member?.progress?.get(vod.long("id")) ?: 0

    private fun watchStatus(member: Member?, vod: Map<String, Any?>): String? {
        val seconds = member?.progress?.get(vod.long("id")) ?: return null
        return if (seconds >= (vod.int("duration") ?: 0) * 95 / 100) "FULLY_WATCHED" else "IN_PROGRESS"
    }

    private fun downloadState(member: Member?, vodId: Long): String {
        val download = store.downloads.values.firstOrNull { it.memberId == member?.id && it.vodId == vodId && !it.removed }
            ?: return "NOT_DOWNLOADED"
        return if (download.actions.any { it.contains("COMPLETE", true) || it.contains("FINISH", true) }) "DOWNLOADED" else "DOWNLOADING_STARTED"
    }

    fun vodDetail(member: Member?, vod: Map<String, Any?>): Map<String, Any?> = linkedMapOf(
        "id" to vod.long("id"),
        "duration" to vod.int("duration"),
        "title" to vod.str("title"),
        "type" to "VOD",
        "favourite" to (member?.favourites?.contains(vod.long("id")) == true),
        "accessLevel" to accessLevel(member, vod),
        "description" to vod.str("description"),
        "longDescription" to vod.str("longDescription"),
        "thumbnailUrl" to image(vod["image"]),
        "watchProgress" to progressOf(member, vod),
        "watchStatus" to watchStatus(member, vod),
        "live" to false,
        "downloadState" to downloadState(member, vod.long("id")!!),
        "posterUrl" to image(vod["image"], "-poster"),
        "coverUrl" to image(vod["image"], "-cover"),
    )

    private fun scheduledTask(member: Member?, item: Any?): Map<String, Any?> {
        val playlistId = item.obj().str("playlist")
        if (playlistId != null) {
            val playlist = store.playlists[playlistId] ?: throw IllegalStateException("Unknown playlist $playlistId in sections.json")
            return linkedMapOf(
                "type" to "PLAYLIST", "accessLevel" to "granted", "licenceIds" to emptyList<String>(),
                "title" to playlist.str("title"), "description" to playlist.str("description"),
                "id" to playlistId.toLong(), "coverUrl" to image(playlist["image"], "-cover"),
                "smallCoverUrl" to image(playlist["image"]), "vodCount" to playlist["vods"].list().size,
                "playlistType" to "PLAYLIST", "thumbnailUrl" to image(playlist["image"]),
                "watchProgress" to 0, "watchStatus" to null,
                "duration" to playlist["vods"].list().sumOf { store.vods[(it as Number).toLong()]?.int("duration") ?: 0 },
            )
        }
        val vod = store.vods[(item as Number).toLong()] ?: throw IllegalStateException("Unknown class $item in sections.json")
        return linkedMapOf(
            "type" to "VOD",
            "accessLevel" to accessLevel(member, vod),
            "licenceIds" to if (vod.bool("free")) emptyList() else store.licences.map { it.str("id") },
            "title" to vod.str("title"),
            "description" to vod.str("description"),
            "id" to vod.long("id"),
            "coverUrl" to image(vod["image"], "-cover"),
            "smallCoverUrl" to image(vod["image"]),
            "vodCount" to null,
            "playlistType" to null,
            "thumbnailUrl" to image(vod["image"]),
            "watchProgress" to progressOf(member, vod),
            "watchStatus" to watchStatus(member, vod),
            "duration" to vod.int("duration"),
        )
    }

    private fun videoCategory(category: Map<String, Any?>) = linkedMapOf(
        "id" to category.long("id"),
        "videoCategoryTitle" to category.str("title"),
        "videoPlaylistId" to category.str("playlistId"),
        "videoThumbnailTitle" to category.str("title"),
        "videoThumbnailUrl" to image(category["image"]),
        "isSectionView" to false,
        "videoSectionName" to null,
        "filterTag" to category.str("title"),
    )

    private fun creator(creator: Map<String, Any?>) = linkedMapOf(
        "id" to creator.long("id"),
        "name" to creator.str("name"),
        "url" to creator.str("url").orEmpty(),
        "image" to image(creator["image"]),
        "isSectionView" to false,
        "sectionName" to null,
        "filterTag" to creator.str("name"),
    )

    private fun eventType(event: Map<String, Any?>): String {
        val now = System.currentTimeMillis()
        return when {
            now < store.startOf(event) -> "UPCOMING"
            now < store.endOf(event) -> "LIVE"
            else -> "ENDED"
        }
    }

    fun eventItem(member: Member?, event: Map<String, Any?>): Map<String, Any?> {
        val intensity = event.str("intensity") ?: "NONE"
        return linkedMapOf(
            "id" to event.long("id"),
            "cid" to "event-" + event.long("id"),
            "type" to eventType(event),
            "title" to event.str("title"),
            "category" to videoCategory(event["category"].obj()),
            "creator" to creator(event["creator"].obj()),
            "duration" to "${event.long("durationMinutes") ?: 60} min",
            "intensity" to intensity,
            "intensityText" to intensity.lowercase().replaceFirstChar { it.uppercase() },
            "description" to event.str("description").orEmpty(),
            "legalDescription" to null,
            "thumbnail" to image(event["image"]),
            "isFavourite" to false,
            "isAddedToPlaylist" to false,
            "thumbnailUrl" to image(event["image"]),
            "coverUrl" to image(event["image"], "-cover"),
            "posterUrl" to image(event["image"], "-poster"),
            "categories" to listOf(event["category"].obj().str("title")),
            "tags" to event["tags"].list(),
            "playbackUrl" to null,
            "watchProgress" to 0,
            "accessLevel" to accessLevel(member, event),
            "endDate" to store.endOf(event),
            "startDate" to store.startOf(event),
            "live" to store.isLive(event),
        )
    }

    fun eventDetail(member: Member?, event: Map<String, Any?>): Map<String, Any?> = linkedMapOf(
        "id" to event.long("id"),
        "duration" to ((event.long("durationMinutes") ?: 60) * 60).toInt(),
        "title" to event.str("title"),
        "type" to eventType(event),
        "favourite" to false,
        "accessLevel" to accessLevel(member, event),
        "description" to event.str("description"),
        "longDescription" to event.str("description"),
        "thumbnailUrl" to image(event["image"]),
        "watchProgress" to 0,
        "watchStatus" to null,
        "startDate" to store.startOf(event),
        "endDate" to store.endOf(event),
        "live" to store.isLive(event),
        "downloadState" to "NOT_DOWNLOADED",
        "posterUrl" to image(event["image"], "-poster"),
        "coverUrl" to image(event["image"], "-cover"),
    )

    private fun paging(more: Boolean, last: Any?) = linkedMapOf("moreDataAvailable" to more, "lastSeen" to last)

    // ------------------------------------------------------------ sections

    /** The buckets of a section: those of the data set, or the member's own for the computed ones. */
    private fun sectionDefinition(member: Member?, name: String): Map<String, Any?> = when (name) {
        "Resume Watching" -> mapOf("heroes" to emptyList<Any>(), "buckets" to listOf(mapOf(
            "type" to "RESUME_WATCHING", "name" to "Resume Watching", "exid" to "resume-watching",
            "items" to member?.progress?.keys?.reversed()?.filter { watchStatus(member, store.vods[it]!!) == "IN_PROGRESS" }.orEmpty())))
        "recommendation" -> {
            val liked = member?.onboarding?.get("responses").list()
                .flatMap { it.obj()["answers"].list().map { a -> a.obj().str("value")?.lowercase() } }.toSet()
            val candidates = store.vods.values.filter { member == null || watchStatus(member, it) != "FULLY_WATCHED" }
            val ranked = candidates.sortedByDescending { vod -> vod["tags"].list().count { it.toString().lowercase() in liked } }
            mapOf("heroes" to emptyList<Any>(), "buckets" to listOf(mapOf(
                "type" to "RECOMMENDATION", "name" to "Recommended for you", "exid" to "recommendation",
                "items" to ranked.map { it.long("id") })))
        }
        else -> store.sections[name] ?: throw Fail(apiError(404, "NOT_FOUND", "No section is named '$name'"))
    }

    private fun section(req: Request, name: String): Response {
        val member = server.memberOrNull(req)
        val definition = sectionDefinition(member, name)
        val rpp = req.intParam("rpp", 10)
        val (buckets, more) = pageAfter(definition["buckets"].list().map { it.obj() }, req.query["lastSeen"],
            req.intParam("bpp", 10)) { it.str("exid")!! }
        return json(linkedMapOf(
            "heroes" to definition["heroes"].list().map { hero ->
                hero.obj().let { linkedMapOf("title" to it.str("title"), "description" to it.str("description"), "imageUrl" to image(it["image"])) }
            },
            "buckets" to buckets.map { bucket ->
                val items = bucket["items"].list()
                linkedMapOf(
                    "type" to bucket.str("type"),
                    "name" to bucket.str("name"),
                    "exid" to bucket.str("exid"),
                    "paging" to paging(items.size > rpp, items.take(rpp).lastOrNull()?.let { it.obj().str("playlist") ?: it.toString() }),
                    "contentList" to items.take(rpp).map { scheduledTask(member, it) },
                )
            },
            "paging" to paging(more, buckets.lastOrNull()?.str("exid")),
        ), req = req)
    }

    private fun bucket(req: Request, name: String, exId: String): Response {
        val member = server.memberOrNull(req)
        val bucket = sectionDefinition(member, name)["buckets"].list().map { it.obj() }.firstOrNull { it.str("exid") == exId }
            ?: return apiError(404, "NOT_FOUND", "Section '$name' has no bucket '$exId'")
        val vods = bucket["items"].list().filterIsInstance<Number>().mapNotNull { store.vods[it.toLong()] }
        val (page, more) = pageAfter(vods, req.query["lastSeen"], req.intParam("rpp", 10)) { it.str("id")!! }
        val title = bucket.str("name")?.substringAfterLast('|')?.trim()
        return json(linkedMapOf(
            "exid" to exId,
            "rowTypeData" to mapOf("title" to title),
            "name" to bucket.str("name"),
            "contentList" to page.map { vodDetail(member, it) },
            "paging" to paging(more, page.lastOrNull()?.str("id")),
        ), req = req)
    }

    private fun events(req: Request, live: Boolean): Response {
        val member = server.memberOrNull(req)
        val now = System.currentTimeMillis()
        val chosen = store.events.values
            .filter { if (live) store.isLive(it, now) else store.startOf(it) > now }
            .sortedBy { store.startOf(it) }
        return json(linkedMapOf("events" to chosen.map { eventItem(member, it) }, "paging" to paging(false, null)), req = req)
    }

    // ------------------------------------------------------------ favourites, watchlists, playlists

    private fun favourites(req: Request): Response {
        val member = server.userOf(req)
        val rpp = req.intParam("rpp", 10).coerceAtLeast(1)
        val page = req.intParam("p", 1).coerceAtLeast(1)
        val all = member.favourites.reversed().mapNotNull { store.vods[it] }
        val slice = all.drop((page - 1) * rpp).take(rpp)
        return json(linkedMapOf(
            "vods" to slice.map { vodDetail(member, it) },
            "page" to page,
            "totalResults" to all.size,
            "totalPages" to (all.size + rpp - 1) / rpp,
            "paging" to paging(page * rpp < all.size, slice.lastOrNull()?.long("id")),
            "name" to "Favourites",
        ), req = req)
    }

    private fun summary(member: Member, list: Watchlist, vods: List<Map<String, Any?>>, more: Boolean): Map<String, Any?> {
        val all = list.vods.mapNotNull { store.vods[it] }
        return linkedMapOf(
            "events" to emptyList<Any>(),
            "vods" to vods.map { vodDetail(member, it) },
            "content" to emptyList<Any>(),
            "page" to 1,
            "totalResults" to all.size,
            "totalPages" to 1,
            "paging" to paging(more, vods.lastOrNull()?.long("id")),
            "name" to list.name,
            "watchlistExternalId" to list.id,
            "ownerExternalId" to list.ownerId,
            "ownership" to if (list.ownerId == member.id) "OWNED" else "SHARED",
            "shareablePath" to "/playlist/${list.id}/${list.ownerId}",
            "thumbnails" to all.take(4).map { image(it["image"]) },
            "pagingInfo" to linkedMapOf("moreDataAvailable" to more, "lastSeen" to vods.lastOrNull()?.str("id")),
            "saved" to (list.id in member.savedWatchlists),
        )
    }

    private fun watchlists(req: Request): Response {
        val member = server.userOf(req)
        val lists = store.watchlists.values.filter { it.ownerId == member.id }.sortedBy { it.id } +
            member.savedWatchlists.mapNotNull { store.watchlists[it] }
        val (page, more) = pageAfter(lists, req.query["lastSeen"], req.intParam("rpp", 10)) { it.id.toString() }
        return json(linkedMapOf(
            "watchlists" to page.map { summary(member, it, emptyList(), false) },
            "pagingInfo" to linkedMapOf("moreDataAvailable" to more, "lastSeen" to page.lastOrNull()?.id?.toString()),
        ), req = req)
    }

    private fun listById(id: String): Watchlist =
        id.toLongOrNull()?.let { store.watchlists[it] } ?: throw Fail(apiError(404, "NOT_FOUND", "No playlist has id $id"))

    private fun ownList(req: Request, id: String): Pair<Member, Watchlist> {
        val member = server.userOf(req)
        val list = listById(id)
        if (list.ownerId != member.id && list.id !in member.savedWatchlists) {
            throw Fail(apiError(404, "NOT_FOUND", "No playlist of yours has id $id"))
        }
        return member to list
    }

    private fun sharedList(id: String, ownerId: String): Pair<Member?, Watchlist> {
        val list = listById(id)
        if (list.ownerId != ownerId) throw Fail(apiError(404, "NOT_FOUND", "Member $ownerId has no playlist $id"))
        return null to list
    }

    private fun watchlist(req: Request, found: Pair<Member?, Watchlist>): Response {
        val member = found.first ?: server.userOf(req)
        val list = found.second
        val (page, more) = pageAfter(list.vods.mapNotNull { store.vods[it] }, req.query["lastSeen"], req.intParam("rpp", 10)) { it.str("id")!! }
        return json(summary(member, list, page, more), req = req)
    }

    private fun createWatchlist(req: Request): Response {
        val member = server.userOf(req)
        val body = req.json()
        val name = body.str("name")?.trim()
        if (name.isNullOrEmpty()) return apiError(400, "BAD_REQUEST", "A playlist needs a name")
        val list = Watchlist(store.ids.incrementAndGet(), member.id, name, body.str("description").orEmpty())
        store.watchlists[list.id] = list
        return json(mapOf("id" to list.id), status = 201)
    }

    private fun owned(req: Request, id: String): Watchlist {
        val member = server.userOf(req)
        val list = listById(id)
        if (list.ownerId != member.id) throw Fail(apiError(403, "FORBIDDEN", "Only the owner may change this playlist"))
        return list
    }

    private fun renameWatchlist(req: Request, id: String): Response {
        val list = owned(req, id)
        val name = req.json().str("name")?.trim()
        if (name.isNullOrEmpty()) return apiError(400, "BAD_REQUEST", "A playlist needs a name")
        list.name = name
        return noContent()
    }

    private fun deleteWatchlist(req: Request, ownerId: String, id: String): Response {
        val member = server.userOf(req)
        val list = listById(id)
        if (list.ownerId != ownerId) return apiError(404, "NOT_FOUND", "Member $ownerId has no playlist $id")
        when {
            list.ownerId == member.id -> {
                store.watchlists.remove(list.id)
                store.members.values.forEach { it.savedWatchlists.remove(list.id) }
            }
            member.savedWatchlists.remove(list.id) -> {}
            else -> return apiError(403, "FORBIDDEN", "Only the owner may delete this playlist")
        }
        return noContent()
    }

    private fun addToWatchlist(req: Request, id: String): Response {
        val list = owned(req, id)
        val ids = req.json()["content"].list()
        if (ids.isEmpty()) return apiError(400, "BAD_REQUEST", "'content' must list class ids")
        if (ids.all { vod(it.toString()).long("id") in list.vods }) return apiError(409, "409", "This class is already in the playlist")
        for (vodId in ids) {
            val vod = vod(vodId.toString())
            if (vod.long("id") !in list.vods) list.vods += vod.long("id")!!
        }
        return noContent()
    }

    private fun removeFromWatchlist(req: Request, id: String, vodId: String): Response {
        val list = owned(req, id)
        if (!list.vods.remove(vodId.toLongOrNull())) return apiError(404, "NOT_FOUND", "Class $vodId is not in playlist $id")
        return noContent()
    }

    private fun saveWatchlist(req: Request, ownerId: String, id: String): Response {
        val member = server.userOf(req)
        val list = sharedList(id, ownerId).second
        if (list.ownerId == member.id) return apiError(409, "CONFLICT", "This playlist is already yours")
        member.savedWatchlists += list.id
        return noContent()
    }

    private fun playlist(req: Request, id: String): Response {
        val member = server.memberOrNull(req)
        val playlist = store.playlists[id] ?: return apiError(404, "NOT_FOUND", "No playlist has id $id")
        val vods = playlist["vods"].list().mapNotNull { store.vods[(it as Number).toLong()] }
        val (page, more) = pageAfter(vods, req.query["lastSeen"], req.intParam("rpp", 10)) { it.str("id")!! }
        val watched = vods.count { watchStatus(member, it) == "FULLY_WATCHED" }
        return json(linkedMapOf(
            "id" to id.toLong(),
            "description" to playlist.str("description"),
            "coverUrl" to image(playlist["image"], "-cover"),
            "title" to playlist.str("title"),
            "vods" to page.map { vodDetail(member, it) },
            "paging" to paging(more, page.lastOrNull()?.long("id")),
            "watchProgress" to if (vods.isEmpty()) 0 else watched * 100 / vods.size,
            "duration" to vods.sumOf { it.int("duration") ?: 0 },
        ), req = req)
    }

    private fun history(req: Request): Response {
        val member = server.userOf(req)
        val watched = member.progress.keys.reversed().mapNotNull { store.vods[it] }
        val (page, more) = pageAfter(watched, req.query["lastSeen"], req.intParam("rpp", 10)) { it.str("id")!! }
        return json(linkedMapOf(
            "vods" to page.map { vodDetail(member, it) },
            "paging" to paging(more, page.lastOrNull()?.long("id")),
        ), req = req)
    }

    // ------------------------------------------------------------ heartbeats

    private fun heartbeat(req: Request): Response {
        val member = server.memberOf(req)
        val body = req.json()
        val videoId = body.long("video") ?: return apiError(400, "BAD_REQUEST", "'video' is required")
        if (body.str("cid").isNullOrBlank() || body.str("nature").isNullOrBlank() || body["action"] == null) {
            return apiError(400, "BAD_REQUEST", "'action', 'cid' and 'nature' are required")
        }
        if (body.containsKey("progress")) {
            val vod = vod(videoId.toString())
            if (!store.granted(member, vod)) return apiError(403, "FORBIDDEN", "This class needs a subscription")
            val seconds = (body.int("progress") ?: 0).coerceIn(0, vod.int("duration") ?: Int.MAX_VALUE)
            member.progress.remove(videoId)
            member.progress[videoId] = seconds
            member.watchDays += System.currentTimeMillis() / Store.DAY
        } else {
            val event = event(videoId.toString())
            if (!store.isLive(event)) return apiError(409, "NOT_LIVE", "This class is not live now")
            if (!store.granted(member, event)) return apiError(403, "FORBIDDEN", "This class needs a subscription")
        }
        member.heartbeats += body + ("at" to System.currentTimeMillis())
        return json(mapOf("heartbeatInterval" to 30))
    }
}
