// Part of the replacement server for the app's HTTP backends (which can't be had here): the
// content service. Its entries (data/content/<type>.json, one file per content type) are served
// two ways: the GraphQL endpoint (POST /graphql, Apollo JSON requests) and the REST search
// (/cs/…/entries?query=…, with the query language's $or, $and, $regex, $ne, $in, $in_query).
//
// Entries keep the REST form: a file or picture is an object with url, a reference is
// {"uid","_content_type_uid"}, a modular block carries its GraphQL __typename. GraphQL reads a
// field "xConnection" from field "x" as {totalCount, edges:[{node}]}; an entry's __typename is its
// content type in PascalCase.
package stubserver

/**
 * Loads every listed content type's entries once, adding __typename and _content_type_uid where
 * they are absent. It answers GraphQL root fields named all_<type> and REST entry searches from
 * that one snapshot, following references through deref.
 */
class ContentStore(store: Store) {
    val entries: Map<String, List<Map<String, Any?>>>

    init {
        val types = store.read("content/types.json").list().map { it.toString() }
        entries = types.associateWith { type ->
            store.read("content/$type.json").list().map { entry ->
                LinkedHashMap(entry.obj()).apply {
                    putIfAbsent("__typename", typeName(type))
                    putIfAbsent("_content_type_uid", type)
                }
            }
        }
    }

    fun typeName(type: String) = type.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }

    fun find(type: String, uid: String) = entries[type]?.firstOrNull { it["uid"] == uid }

    private fun isReference(value: Map<String, Any?>) = value.size == 2 && value.containsKey("uid") && value.containsKey("_content_type_uid")

    fun deref(value: Any?): Any? = when {
        value is Map<*, *> && isReference(value.obj()) -> find(value.obj().str("_content_type_uid")!!, value.obj().str("uid")!!)
        value is List<*> -> value.map { deref(it) }
        else -> value
    }

    // ------------------------------------------------------------ GraphQL

    fun graphQl(body: Map<String, Any?>): Map<String, Any?> {
        val query = body.str("query") ?: return mapOf("errors" to listOf(mapOf("message" to "No query in the request")))
        return try {
            val document = GraphQl.parse(query)
            val data = GraphQl.execute(document, body.str("operationName"), body["variables"].obj(), ::rootField, ::field)
            mapOf("data" to data)
        } catch (e: GraphQlError) {
            linkedMapOf("data" to null, "errors" to listOf(mapOf("message" to e.message)))
        }
    }

    private fun rootField(name: String, args: Map<String, Any?>): Any? {
        val type = name.removePrefix("all_")
        val all = entries[type]
        // A root __typename also reaches this check and fails with this error, whereas GraphQL
        // answers it with "Query".
        if (!name.startsWith("all_") || all == null) throw GraphQlError("Cannot query field \"$name\" on type \"Query\".")
        val where = args["where"].obj()
        val matching = all.filter { matchesWhere(it, where) }
        val skip = (args["skip"] as? Number)?.toInt() ?: 0
        val limit = (args["limit"] as? Number)?.toInt() ?: 100
        return linkedMapOf("items" to matching.drop(skip).take(limit), "total" to matching.size)
    }

    private fun matchesWhere(entry: Map<String, Any?>, where: Map<String, Any?>): Boolean = where.all { (key, wanted) ->
        val actual = entry[key]
        when {
            key == "AND" -> wanted.list().all { matchesWhere(entry, it.obj()) }
            key == "OR" -> wanted.list().any { matchesWhere(entry, it.obj()) }
            wanted is Map<*, *> -> deref(actual).let { value ->
                if (value is List<*>) value.any { matchesWhere(it.obj(), wanted.obj()) } else matchesWhere(value.obj(), wanted.obj())
            }
            actual is List<*> -> actual.any { same(deref(it), wanted) }
            else -> same(actual, wanted)
        }
    }

    private fun same(a: Any?, b: Any?) = a == b || (a != null && b != null && a.toString() == b.toString() && a !is Map<*, *>)

    /** A field of an entry, block or picture; "xConnection" is built from field "x". */
    private fun field(parent: Map<String, Any?>, name: String, args: Map<String, Any?>): Any? {
        if (parent.containsKey(name)) return deref(parent[name])
        if (!name.endsWith("Connection")) return null
        val raw = parent[name.removeSuffix("Connection")] ?: return linkedMapOf("totalCount" to 0, "edges" to emptyList<Any>())
        val nodes = (if (raw is List<*>) raw else listOf(raw)).mapNotNull { item ->
            when (val node = deref(item)) {
                is Map<*, *> -> node.obj().let { if (it.containsKey("__typename")) it else it + ("__typename" to "SysAsset") }
                else -> null
            }
        }
        val skip = (args["skip"] as? Number)?.toInt() ?: 0
        val limit = (args["limit"] as? Number)?.toInt() ?: 100
        return linkedMapOf("totalCount" to nodes.size, "edges" to nodes.drop(skip).take(limit).map { mapOf("node" to it) })
    }

    // ------------------------------------------------------------ REST search

    fun search(type: String, query: Map<String, String>): Map<String, Any?> {
        val all = entries[type] ?: throw Fail(restError(422, "The content type '$type' was not found."))
        val condition = query["query"]?.let {
            try { Json.parseObject(it) } catch (e: Exception) { throw Fail(restError(400, "The query parameter is not valid JSON.")) }
        } ?: emptyMap()
        var matching = all.filter { matches(it, condition) }
        query["desc"]?.let { key -> matching = matching.sortedByDescending { it[key]?.toString() } }
        query["asc"]?.let { key -> matching = matching.sortedBy { it[key]?.toString() } }
        val skip = query["skip"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: 100
        val out = linkedMapOf<String, Any?>("entries" to matching.drop(skip).take(limit).map { restForm(it - "_content_type_uid") })
        if (query["include_count"] == "true") out["count"] = matching.size
        return out
    }

    fun restError(status: Int, message: String) =
        json(linkedMapOf("statusCode" to status, "message" to message, "error_message" to message), status)

    /** The entry as the REST API gives it: no GraphQL type names. */
    private fun restForm(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.filter { it.key != "__typename" }.associate { it.key as String to restForm(it.value) }
        is List<*> -> value.map { restForm(it) }
        else -> value
    }

    fun matches(entry: Map<String, Any?>, condition: Map<String, Any?>): Boolean = condition.all { (key, wanted) ->
        when (key) {
            "\$or" -> wanted.list().any { matches(entry, it.obj()) }
            "\$and" -> wanted.list().all { matches(entry, it.obj()) }
            else -> test(valuesAt(entry, key.split('.')), wanted)
        }
    }

    /** Every value at a dotted path, stepping into lists and references. */
    private fun valuesAt(value: Any?, path: List<String>): List<Any?> {
        val here = deref(value)
        if (here is List<*>) return here.flatMap { valuesAt(it, path) }
        if (path.isEmpty()) return listOf(here)
        if (here !is Map<*, *>) return emptyList()
        return valuesAt(here[path[0]], path.drop(1))
    }

    private fun test(values: List<Any?>, wanted: Any?): Boolean {
        val operators = (wanted as? Map<*, *>)?.obj()?.takeIf { it.keys.any { k -> k.startsWith("$") } }
            ?: return values.any { same(it, wanted) }
        return operators.all { (op, arg) ->
            when (op) {
                "\$regex" -> {
                    val options = operators.str("\$options").orEmpty()
                    val regex = Regex(arg.toString(), if ('i' in options) setOf(RegexOption.IGNORE_CASE) else emptySet())
                    values.any { it is String && regex.containsMatchIn(it) }
                }
                "\$options" -> true
                "\$ne" -> values.none { same(it, arg) }
                "\$in" -> values.any { v -> arg.list().any { same(v, it) } }
                "\$nin" -> values.none { v -> arg.list().any { same(v, it) } }
                "\$exists" -> (values.any { it != null }) == (arg == true)
                "\$in_query" -> values.any { it is Map<*, *> && matches(it.obj(), arg.obj()) }
                "\$nin_query" -> values.none { it is Map<*, *> && matches(it.obj(), arg.obj()) }
                else -> throw Fail(restError(400, "The operator '$op' is not supported."))
            }
        }
    }
}

class Content(private val server: ReplacementServer) {
    private val content = server.store.content

    fun register(r: Router) {
        r.add("POST", "/graphql") { req, _ -> graphQl(req) }
        r.add("GET", "/graphql") { req, _ -> graphQl(req) }
        r.add("GET", "/cs/**") { req, p -> search(req, p[0]) }
    }

    private fun graphQl(req: Request): Response {
        val body = if (req.method == "GET") {
            linkedMapOf<String, Any?>("query" to req.query["query"], "operationName" to req.query["operationName"],
                "variables" to req.query["variables"]?.let { Json.parse(it) })
        } else {
            try { Json.parseObject(req.text) } catch (e: Exception) {
                return json(mapOf("errors" to listOf(mapOf("message" to "The request body is not a JSON object"))), 400)
            }
        }
        return json(content.graphQl(body), req = req)
    }

    /** …/entries, optionally after content_types/{type}/ (the post type when none is named). */
    private fun search(req: Request, rest: String): Response {
        if (rest != "entries" && !rest.endsWith("/entries")) return content.restError(404, "No such resource: ${req.path}")
        val type = Regex("content_types/([^/]+)/entries$").find(rest)?.groupValues?.get(1) ?: "post"
        return json(content.search(type, req.query), req = req)
    }
}
