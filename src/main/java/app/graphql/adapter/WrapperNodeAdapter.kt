/*
 * Reads an edge object into Edge2, decoding node with PropsFragmentAdapter into a Node.
 * EdgesAdapter2 calls it for each edge.
 */
package app.graphql.adapter

import api.model.Edge2
import api.model.Node
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperNodeAdapter : ResponseAdapter<Edge2> {
  val responseNames = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge2 {
    var node: Node? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(true) buffers the node so PropsFragmentAdapter can rewind it to read the Props
        // fragment.
        0 -> node = PropsFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as Node?
        else -> break
      }
    }
    return Edge2(
        node = node
    )
  }
}
