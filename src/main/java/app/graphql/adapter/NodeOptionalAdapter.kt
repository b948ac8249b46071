/*
 * Decodes an edge object into Edge5 by reading its "node" field as a TitleUrlNode with
 * ThumbnailAdapter; node stays null when the field is absent.
 */
package app.graphql.adapter

import api.model.Edge5
import api.model.TitleUrlNode
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object NodeOptionalAdapter : ResponseAdapter<Edge5> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge5 {
    var titleUrlNode: TitleUrlNode? = null
    while(true) {
      // Index 0 means the "node" name was read; any other result from selectName ends reading, and
      // a repeated "node" keeps the last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null node decodes to null without calling ThumbnailAdapter.
        0 -> titleUrlNode = ObjectAdapter(ThumbnailAdapter, false).nullable().fromJson(reader,
            customScalarAdapters) as TitleUrlNode?
        else -> break
      }
    }

    return Edge5(
      node = titleUrlNode
    )
  }
}
