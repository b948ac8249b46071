/*
 * Reads an edge object into UrlEdge, decoding its node field with UrlAdapter into a UrlNode.
 */
package app.graphql.adapter

import api.model.UrlEdge
import api.model.UrlNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListingNodeAdapter : ResponseAdapter<UrlEdge> {
  val responseNames = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlEdge {
    var node: UrlNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(false) reads the node without buffering. A null or missing node leaves UrlEdge.node
        // null.
        0 -> node = UrlAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as UrlNode?
        else -> break
      }
    }
    return UrlEdge(
        node = node
    )
  }
}
