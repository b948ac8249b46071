/*
 * Reads an edge object whose only field, "node", is decoded by PostTypenameAdapter inside a
 * buffered ObjectAdapter, so the node is held in memory before decoding. The result is returned as
 * Edge8, and a missing or null node gives null.
 */
package app.graphql.adapter

import api.model.Edge8
import api.model.PostNode2
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

internal object CategoryEdgeAdapter : ResponseAdapter<Edge8> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge8 {
    var node: PostNode2? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = ObjectAdapter(PostTypenameAdapter, true).nullable().fromJson(reader, customScalarAdapters)
    }

    return Edge8(node = node)
  }
}
