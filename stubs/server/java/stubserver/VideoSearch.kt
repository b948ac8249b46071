// Part of the replacement server for the app's HTTP backends (which can't be had here): video
// search in the style of an Algolia index (/search/1/indexes/{index}/query by POST with
// {"params":"query=…&filters=…&page=…&hitsPerPage=…"} or the same fields as JSON, or
// /search/1/indexes/{index}?query=… by GET). Filters take attribute:value terms joined by AND,
// OR, NOT and parentheses, as the app writes them.
package stubserver

class VideoSearch(private val server: ReplacementServer) {
    private val store = server.store

    fun register(r: Router) {
        r.add("POST", "/search/1/indexes/{}/query") { req, _ -> search(req, postParams(req)) }
        r.add("GET", "/search/1/indexes/{}") { req, _ -> search(req, req.query) }
    }

    private fun postParams(req: Request): Map<String, String> {
        val body = if (req.body.isEmpty()) emptyMap() else try { Json.parseObject(req.text) } catch (e: Exception) {
            throw Fail(error(400, "The body is not a JSON object"))
        }
        val out = LinkedHashMap<String, String>()
        body.forEach { (k, v) -> if (k != "params" && v != null) out[k] = if (v is String) v else Json.write(v) }
        body.str("params")?.let { out.putAll(ReplacementServer.parseQuery(it)) }
        return out
    }

    private fun error(status: Int, message: String) = json(mapOf("message" to message, "status" to status), status)

    /** The record the index holds for a class: its tags name the playlists (programs) that hold it by id too. */
    private fun record(vod: Map<String, Any?>, member: Member?) = linkedMapOf(
        "weight" to (vod.int("weight") ?: 0),
        "id" to vod.int("id"),
        "name" to vod.str("title"),
        "description" to vod.str("description"),
        "thumbnailUrl" to "{base}/images/${vod.str("image")}.png",
        "duration" to vod.int("duration"),
        "tags" to vod["tags"].list() + store.playlists.values.filter { p -> p["vods"].list().any { (it as Number).toLong() == vod.long("id") } }.map { it.str("id") },
        "externalAssetId" to "asset-" + vod.str("id"),
        "type" to "VOD_VIDEO",
        "objectID" to vod.str("id"),
        "watchProgress" to (member?.progress?.get(vod.long("id")) ?: 0),
    )

    private fun search(req: Request, params: Map<String, String>): Response {
        val member = try { server.memberOrNull(req) } catch (e: Fail) { null }
        val filter = params["filters"]?.takeIf { it.isNotBlank() }?.let {
            try { Filter(it).parse() } catch (e: IllegalArgumentException) { return error(400, "filters: ${e.message}") }
        }
        val words = params["query"].orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val hits = store.vods.values.map { record(it, member) }
            .filter { hit -> filter == null || filter(hit) }
            .filter { hit ->
                val text = (listOf(hit["name"], hit["description"]) + hit["tags"].list()).joinToString(" ").lowercase()
                // Each query word only has to occur somewhere in the lowercased name, description
                // and tags, and the hits are then ordered by weight alone. Algolia, unlike this
                // stub, tolerates typos by default and ranks hits by textual relevance before any
                // custom ranking.
                words.all { it in text }
            }
            .sortedByDescending { it.int("weight") }
        val perPage = params["hitsPerPage"]?.toIntOrNull()?.coerceIn(1, 1000) ?: 20
        val page = params["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        return json(linkedMapOf(
            "hits" to hits.drop(page * perPage).take(perPage),
            "page" to page,
            "nbHits" to hits.size,
            "nbPages" to (hits.size + perPage - 1) / perPage,
            "hitsPerPage" to perPage,
            "query" to params["query"].orEmpty(),
        ), req = req)
    }

    /** expr := and (OR and)* ; and := unary (AND unary)* ; unary := NOT unary | ( expr ) | attribute:value */
    private class Filter(val src: String) {
        var pos = 0

        fun parse(): (Map<String, Any?>) -> Boolean {
            val expr = or()
            skipSpace()
            if (pos < src.length) throw IllegalArgumentException("unexpected '${src.substring(pos)}'")
            return expr
        }

        fun or(): (Map<String, Any?>) -> Boolean {
            var left = and()
            while (keyword("OR")) { val l = left; val r = and(); left = { l(it) || r(it) } }
            return left
        }

        fun and(): (Map<String, Any?>) -> Boolean {
            var left = unary()
            while (keyword("AND")) { val l = left; val r = unary(); left = { l(it) && r(it) } }
            return left
        }

        fun unary(): (Map<String, Any?>) -> Boolean {
            skipSpace()
            if (keyword("NOT")) { val inner = unary(); return { !inner(it) } }
            if (pos < src.length && src[pos] == '(') {
                pos++
                val inner = or()
                skipSpace()
                if (pos >= src.length || src[pos] != ')') throw IllegalArgumentException("')' expected")
                pos++
                return inner
            }
            val attribute = word()
            // Only attribute:value equality terms parse here. Algolia also accepts numeric filters
            // such as duration > 600 or duration:300 TO 600, which this stub answers with a 400:
            // "filters: ':' expected after 'duration'" for the first and "filters: unexpected 'TO
            // 600'" for the second.
            if (pos >= src.length || src[pos] != ':') throw IllegalArgumentException("':' expected after '$attribute'")
            pos++
            val value = if (pos < src.length && (src[pos] == '\'' || src[pos] == '"')) quoted() else word()
            return { record ->
                when (val actual = record[attribute]) {
                    is List<*> -> actual.any { it.toString().equals(value, ignoreCase = true) }
                    null -> false
                    else -> actual.toString().equals(value, ignoreCase = true)
                }
            }
        }

        fun keyword(word: String): Boolean {
            skipSpace()
            if (src.startsWith(word, pos) && (pos + word.length == src.length || src[pos + word.length] == ' ' || src[pos + word.length] == '(')) {
                pos += word.length
                return true
            }
            return false
        }

        fun word(): String {
            skipSpace()
            val start = pos
            while (pos < src.length && src[pos] !in " :()") pos++
            if (start == pos) throw IllegalArgumentException("a term is expected at ${pos + 1}")
            return src.substring(start, pos)
        }

        fun quoted(): String {
            val quote = src[pos++]
            val end = src.indexOf(quote, pos)
            if (end < 0) throw IllegalArgumentException("unterminated quote")
            return src.substring(pos, end).also { pos = end + 1 }
        }

        fun skipSpace() { while (pos < src.length && src[pos] == ' ') pos++ }
    }
}
