/*
 * Reads an Edge whose only field, node, is parsed by AuthorTypeAdapter and may be null or absent.
 */
package app.graphql.adapter

import api.model.AuthorNode
import api.model.Edge
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object EdgeAdapter : ResponseAdapter<Edge> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "node",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
    var node: AuthorNode? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike most adapters here, this one uses obj(true), which buffers the whole node object
        // first; buffering is what lets a reader be rewound, as RecipeNodeAdapter requires.
        0 -> node = AuthorTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as AuthorNode?
        else -> break
      }
    }
    return Edge(
      node
    )
  }
}
