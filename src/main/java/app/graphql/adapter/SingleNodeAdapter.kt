/*
 * Reads an edge object into ListingsNodeEdge, decoding node with NamePairAdapter into a LinkNode.
 * CarouselEdgesAdapter uses it for each edge.
 */
package app.graphql.adapter

import api.model.LinkNode
import api.model.ListingsNodeEdge
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleNodeAdapter : ResponseAdapter<ListingsNodeEdge> {
  val responseNames = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListingsNodeEdge {
    var node: LinkNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // The node is read unbuffered. A missing or null node leaves the edge's node null.
        0 -> node = NamePairAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as LinkNode?
        else -> break
      }
    }
    return ListingsNodeEdge(
        node = node
    )
  }
}
