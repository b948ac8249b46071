/*
 * Replacement for Query of the Algolia Android client (com.algolia.search.saas), which is not on Maven
 * Central. Written from the app's callers: a search query as named parameters, sent as one URL-encoded
 * parameter string.
 */
package com.algolia.search.saas

import java.net.URLEncoder

/** Search parameters; [query] is the full-text part ("" for none). */
class Query(query: String? = null) {

    private val parameters = LinkedHashMap<String, String>()

    init {
        if (query != null) set("query", query)
    }

    /** Sets a parameter; a null value removes it. */
    fun set(name: String, value: Any?): Query {
        if (value == null) parameters.remove(name) else parameters[name] = value.toString()
        return this
    }

    fun get(name: String): String? = parameters[name]

    /** The parameters as a URL-encoded string, e.g. "query=yoga&page=0"; a space goes as %20, not '+', as the Algolia client sends it. */
    fun build(): String = parameters.entries.joinToString("&") { (name, value) -> encode(name) + "=" + encode(value) }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
