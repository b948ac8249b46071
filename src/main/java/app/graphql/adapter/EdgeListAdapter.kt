/*
 * Reads an image connection object into ImageConnection3; BlockReader calls it for its
 * imageConnection field. NodeAdapter2 decodes each element of edges.
 */
package app.graphql.adapter

import api.model.ImageConnection3
import api.model.Edge1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EdgeListAdapter : ResponseAdapter<ImageConnection3> {
  val responseNames = listOf("edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageConnection3 {
    var edges: List<Edge1?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Both the edges list and its items accept JSON null. An absent edges field leaves the
        // list null.
        0 -> edges = NodeAdapter2.obj(false).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters) as List<Edge1?>?
        else -> break
      }
    }
    return ImageConnection3(
        edges = edges
    )
  }
}
