/*
 * Reads an edge object whose only wanted field, node, LinkPairAdapter decodes into a
 * TitledLinkNode. A missing or null node leaves node null in the returned TitledLinkEdge.
 */
package app.graphql.adapter

import api.model.TitledLinkEdge
import api.model.TitledLinkNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardNodeAdapter : ResponseAdapter<TitledLinkEdge> {
  val responseNames = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitledLinkEdge {
    var node: TitledLinkNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(false) reads the node straight from the stream, without buffering.
        0 -> node = LinkPairAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as TitledLinkNode?
        else -> break
      }
    }
    return TitledLinkEdge(
        node = node
    )
  }
}
