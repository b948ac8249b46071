/*
 * Reads an edge object into NodeEdge, decoding its node field with PairAdapter into a
 * ThumbnailNode.
 */
package app.graphql.adapter

import api.model.NodeEdge
import api.model.ThumbnailNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageNodeAdapter : ResponseAdapter<NodeEdge> {
  val responseNames = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeEdge {
    var node: ThumbnailNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // The node is read without buffering. A JSON null or missing node leaves NodeEdge.node
        // null.
        0 -> node = PairAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as ThumbnailNode?
        else -> break
      }
    }
    return NodeEdge(
        node = node
    )
  }
}
