/*
 * Reads an edge object whose single node field is decoded by KeyValueAdapter into Edge1.
 */
package app.graphql.adapter

import api.model.Edge1
import api.model.Node12
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NodeAdapter2 : ResponseAdapter<Edge1> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge1 {
        var node: Node12? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The node object is read unbuffered. If the key is absent or JSON null, node
                // stays null in the Edge1.
                0 -> node = KeyValueAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Edge1(
            node = node,
        )
    }
}
