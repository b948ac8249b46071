/*
 * Reads a ListingEdge object whose only field, node, is decoded by TitlePairAdapter into a
 * ListingNode with a title and a url.
 */
package app.graphql.adapter

import api.model.ListingEdge
import api.model.ListingNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeFieldAdapter : ResponseAdapter<ListingEdge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListingEdge {
        var node: ListingNode? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or missing node leaves ListingEdge.node null, and the edge itself is
                // still returned.
                0 -> node = TitlePairAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ListingEdge(
      node = node
    )
    }
}
