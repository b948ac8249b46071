/*
 * Reads one thumbnail edge by decoding its nullable "node" object with UrlAdapter2 and wrapping it
 * as Edge10, the element type that EdgeListAdapter2 collects.
 */
package app.graphql.adapter

import api.model.Edge10
import api.model.Node6
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object NodeAdapter4 : ResponseAdapter<Edge10> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge10 {
        var node: Node6? = null
        while (true) {
            when (reader.selectName(NodeAdapter4.fieldNames)) {
                // A null or missing node leaves Edge10.node null, and the only field decoded from
                // a node is its URL.
                0 -> node = ObjectAdapter(UrlAdapter2, false).nullable().
                        fromJson(reader, customScalarAdapters) as Node6?
                else -> return Edge10(node = node)
            }
        }
    }
    val fieldNames: List<String> = listOf("node")
}
