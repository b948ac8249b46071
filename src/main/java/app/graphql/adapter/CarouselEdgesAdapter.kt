/*
 * Reads a connection object into BackgroundImageConnection1. SingleNodeAdapter decodes each
 * element of its edges list.
 */
package app.graphql.adapter

import api.model.BackgroundImageConnection1
import api.model.ListingsNodeEdge
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CarouselEdgesAdapter : ResponseAdapter<BackgroundImageConnection1> {
  val responseNames = listOf("edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundImageConnection1 {
    var edges: List<ListingsNodeEdge?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Both the list and each edge may be JSON null. A null element stays in the list as null
        // rather than being dropped, so positions match the response.
        0 -> edges = SingleNodeAdapter.obj(false).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters) as List<ListingsNodeEdge?>?
        else -> break
      }
    }
    return BackgroundImageConnection1(
        edges = edges
    )
  }
}
