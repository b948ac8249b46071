// Part of the replacement server for the app's HTTP backends (which can't be had here): the
// comments web page the app opens in a WebView, as
//   /comments{articleId}/{slug}?view=webview                                   (guest: read only)
//   /comments-sso/{email}/{userName}/{email}/{userImage|null}{articleId}/{slug}?view=webview
// A thread is kept per slug; signed-in readers post with a form and delete their own comments
// after a JavaScript confirm().
package stubserver

class CommentsPage(private val server: ReplacementServer) {
    private val store = server.store

    fun register(r: Router) {
        r.add("GET", "/comments**") { req, _ -> page(req) }
        r.add("POST", "/comments**") { req, _ -> post(req) }
    }

    private class Reader(val email: String?, val name: String?, val thread: String)

    private fun reader(req: Request): Reader {
        if (req.path.startsWith("/comments-sso/")) {
            val parts = req.path.removePrefix("/comments-sso/").split('/')
            if (parts.size < 5 || parts[0] != parts[2] || parts[0].isBlank()) throw Fail(html("Bad comments link", "This link does not name a reader.", 400))
            return Reader(parts[0], parts[1], parts.drop(4).joinToString("/").ifEmpty { parts[3] })
        }
        val rest = req.path.removePrefix("/comments")
        val article = rest.substringBefore('/')
        val slug = rest.substringAfter('/', "")
        if (article.isEmpty() && slug.isEmpty()) throw Fail(html("Bad comments link", "This link names no article.", 400))
        return Reader(null, null, slug.ifEmpty { article })
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun html(title: String, body: String, status: Int = 200) = text(
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>${escape(title)}</title><style>body{font-family:sans-serif;margin:12px}li{margin:8px 0}" +
            ".who{font-weight:bold}textarea{width:100%}</style></head><body>$body</body></html>",
        "text/html; charset=utf-8", status)

    private fun title(slug: String): String =
        store.content.entries.values.flatten().firstOrNull { it.str("url")?.trim('/') == slug }?.str("title") ?: slug

    private fun page(req: Request): Response {
        val reader = reader(req)
        val thread = store.comments[reader.thread].orEmpty()
        val body = StringBuilder("<h1>${escape(title(reader.thread))}</h1>")
        body.append("<p>${thread.size} comment${if (thread.size == 1) "" else "s"}</p><ul>")
        thread.forEachIndexed { i, c ->
            body.append("<li><span class=\"who\">${escape(c["name"]!!)}</span> ${escape(c["text"]!!)}")
            if (reader.email != null && c["email"] == reader.email) {
                body.append("<form method=\"post\" style=\"display:inline\" onsubmit=\"return confirm('Delete this comment?')\">" +
                    "<input type=\"hidden\" name=\"delete\" value=\"$i\"><button>Delete</button></form>")
            }
            body.append("</li>")
        }
        body.append("</ul>")
        if (reader.email == null) {
            body.append("<p>Sign in to join the conversation.</p>")
        } else {
            body.append("<form method=\"post\"><textarea name=\"text\" rows=\"3\" placeholder=\"Add a comment as ${escape(reader.name!!)}\"></textarea>" +
                "<button>Post</button></form>")
        }
        return html(title(reader.thread), body.toString())
    }

    private fun post(req: Request): Response {
        val reader = reader(req)
        if (reader.email == null) return html("Not signed in", "<p>Sign in to comment.</p>", 403)
        val form = ReplacementServer.parseQuery(req.text.replace('+', ' '))
        val thread = store.comments.getOrPut(reader.thread) { mutableListOf() }
        val delete = form["delete"]
        when {
            delete != null -> {
                val index = delete.toIntOrNull()
                if (index == null || thread.getOrNull(index)?.get("email") != reader.email) {
                    return html("Not yours", "<p>You can delete only your own comments.</p>", 403)
                }
                thread.removeAt(index)
            }
            form["text"].isNullOrBlank() -> return html("Empty comment", "<p>Write something first.</p>", 400)
            else -> thread += mapOf("email" to reader.email, "name" to reader.name!!, "text" to form["text"]!!.trim())
        }
        val back = req.exchange.requestURI.rawPath + (req.exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
        return Response(303, headers = mapOf("Location" to back))
    }
}
