/*
 * Reads an edge object into CategoryEdge, decoding node with TypenameDispatchAdapter into a
 * CategoryNode.
 */
package app.graphql.adapter

import api.model.CategoryEdge
import api.model.CategoryNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProfileNodeAdapter : ResponseAdapter<CategoryEdge> {
  val responseNames = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryEdge {
    var node: CategoryNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Unlike the other single-node edge adapters here, this one uses obj(true) to buffer the
        // node object first, which lets the inner adapter rewind and reread it.
        0 -> node = TypenameDispatchAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as CategoryNode?
        else -> break
      }
    }
    return CategoryEdge(
        node = node
    )
  }
}
