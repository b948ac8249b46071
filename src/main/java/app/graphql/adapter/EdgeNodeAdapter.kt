/*
 * Reads an edge object with a single "node" field, decodes it through TwoFieldNodeAdapter without
 * buffering, and returns Edge42. The node is null when the key is absent or JSON null.
 */
package app.graphql.adapter

import api.model.Edge42
import api.model.UrlTitleNode
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

internal object EdgeNodeAdapter : ResponseAdapter<Edge42> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge42 {
    var node: UrlTitleNode? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = ObjectAdapter(TwoFieldNodeAdapter, false).nullable().fromJson(reader, customScalarAdapters)
    }

    return Edge42(node = node)
  }
}
