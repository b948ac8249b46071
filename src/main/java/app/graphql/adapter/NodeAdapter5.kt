/*
 * Decodes an edge object into Edge13 by reading its "node" field with Node1Adapter; node stays
 * null when the field is missing.
 */
package app.graphql.adapter

import api.model.Edge13
import api.model.Node1
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object NodeAdapter5 : ResponseAdapter<Edge13> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge13 {
    var node1: Node1? = null
    while(true) {
      // Only index 0, the "node" name, is handled; any other selectName result stops reading, and
      // a repeated "node" overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null node becomes null here rather than reaching Node1Adapter.
        0 -> node1 = ObjectAdapter(Node1Adapter, false).nullable().fromJson(reader,
            customScalarAdapters) as Node1?
        else -> break
      }
    }

    return Edge13(
      node = node1
    )
  }
}
