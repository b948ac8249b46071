/*
 * Reads an edge's "node" into Edge32 through PostOptionalAdapter. Buffering is on because
 * PostOptionalAdapter calls reader.rewind() to reread the node for its fragment, and that needs
 * the node held in memory.
 */
package app.graphql.adapter

import api.model.Edge32
import api.model.NodeWithPost
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

internal object PostNodeAdapter : ResponseAdapter<Edge32> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge32 {
    var node: NodeWithPost? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = ObjectAdapter(PostOptionalAdapter, true).nullable().fromJson(reader, customScalarAdapters)
    }

    return Edge32(node = node)
  }
}
