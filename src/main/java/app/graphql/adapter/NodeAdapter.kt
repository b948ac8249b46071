/*
 * Reads an Edge7 whose only field, node, is a TitleUrlItem parsed by TextPairAdapter.
 */
package app.graphql.adapter

import api.model.Edge7
import api.model.TitleUrlItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * This object produces Edge7, the wrapper around a node, not the TitleUrlItem node itself.
 */
public object NodeAdapter : ResponseAdapter<Edge7> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "node",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge7 {
    // Stays null if node is absent or JSON null.
    var node: TitleUrlItem? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> node = TextPairAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as TitleUrlItem?
        else -> break
      }
    }
    return Edge7(
      node
    )
  }
}
