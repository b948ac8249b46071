/*
 * Reads an edge object whose only recognised field, "node", is decoded by TwoFieldAdapter without
 * buffering and returned as Edge12. Other keys are skipped by selectName, and a missing node stays
 * null.
 */
package app.graphql.adapter

import api.model.Edge12
import api.model.TitleUrlNode2
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

internal object NodeRefAdapter : ResponseAdapter<Edge12> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge12 {
    var node: TitleUrlNode2? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = ObjectAdapter(TwoFieldAdapter, false).nullable().fromJson(reader, customScalarAdapters)
    }

    return Edge12(node = node)
  }
}
