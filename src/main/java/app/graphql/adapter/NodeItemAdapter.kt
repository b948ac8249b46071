/*
 * Decodes an edge object into Edge23 by reading its "node" field with Node2Adapter; the node is
 * null if that field is absent or null.
 */
package app.graphql.adapter

import api.model.Edge23
import api.model.Node2
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object NodeItemAdapter : ResponseAdapter<Edge23> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge23 {
    var node2: Node2? = null
    while(true) {
      // selectName gives 0 for "node"; any other value ends the loop, and a repeated "node"
      // replaces the earlier one.
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() maps a JSON null to a null node.
        0 -> node2 = ObjectAdapter(Node2Adapter, false).nullable().fromJson(reader,
            customScalarAdapters) as Node2?
        else -> break
      }
    }

    return Edge23(
      node = node2
    )
  }
}
