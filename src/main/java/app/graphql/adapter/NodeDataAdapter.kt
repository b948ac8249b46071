/*
 * Reads an edge object whose "node" field is parsed by NamedTextAdapter and returned as Edge3. The
 * edge object itself is opened by the caller's ObjectAdapter, and the node stays null if missing.
 */
package app.graphql.adapter

import api.model.Edge3
import api.model.Node4
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

internal object NodeDataAdapter : ResponseAdapter<Edge3> {
    private val RESPONSE_NAMES = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge3 {
        var node: Node4? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            node = ObjectAdapter(NamedTextAdapter, false).nullable().fromJson(reader, customScalarAdapters)
        }

        return Edge3(node)
    }
}
