/*
 * Decodes an edge object into Edge33 by reading its "node" field with Node3Adapter; node is null
 * when that field is missing or null.
 */
package app.graphql.adapter

import api.model.Edge33
import api.model.Node3
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object NodeValueAdapter : ResponseAdapter<Edge33> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge33 {
    var node3: Node3? = null
    while(true) {
      // Index 0 is "node"; any other selectName result breaks the loop, so a repeated field keeps
      // its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets a JSON null node become null.
        0 -> node3 = ObjectAdapter(Node3Adapter, false).nullable().fromJson(reader,
            customScalarAdapters) as Node3?
        else -> break
      }
    }

    return Edge33(
      node = node3
    )
  }
}
