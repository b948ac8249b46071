/*
 * Reads an edge whose "node" object is parsed by SubCategoryTypenameAdapter inside a buffered
 * ObjectAdapter, which holds the node in memory before decoding. The result is returned as Edge52,
 * and a missing or null node stays null.
 */
package app.graphql.adapter

import api.model.Edge52
import api.model.SubCategoryNode
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

internal object PostEdgeAdapter : ResponseAdapter<Edge52> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge52 {
    var node: SubCategoryNode? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = ObjectAdapter(SubCategoryTypenameAdapter, true).nullable().fromJson(reader, customScalarAdapters)
    }

    return Edge52(node = node)
  }
}
