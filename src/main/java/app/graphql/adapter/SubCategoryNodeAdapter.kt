/*
 * Reads an edge's "node" into Edge22 through SubCategoryOptionalAdapter. Buffering is on because
 * that adapter rewinds the reader to reparse the node as a fragment. A missing node stays null.
 */
package app.graphql.adapter

import api.model.Edge22
import api.model.SubCategoryRef
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

internal object SubCategoryNodeAdapter : ResponseAdapter<Edge22> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge22 {
    var node: SubCategoryRef? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = ObjectAdapter(SubCategoryOptionalAdapter, true).nullable().fromJson(reader, customScalarAdapters)
    }

    return Edge22(node = node)
  }
}
