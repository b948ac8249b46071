/*
 * Reads a thumbnail node down to its "url" string and produces Node6 for NodeAdapter4.
 */
package app.graphql.adapter

import api.model.Node6
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter

object UrlAdapter2 : ResponseAdapter<Node6> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node6 {
        var url: String? = null
        while (true) {
            when (reader.selectName(UrlAdapter2.fieldNames)) {
                // A missing or null "url" leaves Node6.url null, and the loop returns once no
                // listed field remains.
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> return Node6(url = url)
            }
        }
    }
    val fieldNames: List<String> = listOf("url")
}
