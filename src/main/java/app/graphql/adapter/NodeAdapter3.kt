/*
 * Parses one edge of a listings connection into an Edge9 by reading its "node" object with
 * SubCategoryNodeAdapter2. SearchEdgesAdapter calls it for each element of "edges".
 */
package app.graphql.adapter

import api.model.Edge9
import api.model.Node5
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeAdapter3 : ResponseAdapter<Edge9> {
    val RESPONSE_NAMES = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Edge9 {
            var node: Node5? = null
            while (true) {
                val node1 = reader.selectName(RESPONSE_NAMES)
                when (node1) {
                    0 -> {
                        // obj(true) buffers the node so SubCategoryNodeAdapter2 can rewind it
                        // after reading __typename. A null node yields a null field.
                        node =
                            SubCategoryNodeAdapter2.obj(true).nullable()
                                .fromJson(reader, customScalarAdapters) as Node5?
                    }
                    else -> break
                }
            }
            return Edge9(
                node = node
            )
        }
}
