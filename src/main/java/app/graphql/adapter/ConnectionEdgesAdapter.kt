/*
 * Reads a connection object into BackgroundImageConnection. NodeFieldAdapter decodes each element
 * of edges into a ListingEdge.
 */
package app.graphql.adapter

import api.model.BackgroundImageConnection
import api.model.ListingEdge
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConnectionEdgesAdapter : ResponseAdapter<BackgroundImageConnection> {
  val responseNames = listOf("edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundImageConnection {
    var edges: List<ListingEdge?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // The whole list may be null, and so may each element. edges stays null when the field is
        // absent from the object.
        0 -> edges = NodeFieldAdapter.obj(false).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters) as List<ListingEdge?>?
        else -> break
      }
    }
    return BackgroundImageConnection(
        edges = edges
    )
  }
}
