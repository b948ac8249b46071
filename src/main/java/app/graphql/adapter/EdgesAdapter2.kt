/*
 * Reads the propsConnection object that LinkedTextAdapter uses into a PropsConnection.
 * WrapperNodeAdapter decodes each edge.
 */
package app.graphql.adapter

import api.model.Edge2
import api.model.PropsConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EdgesAdapter2 : ResponseAdapter<PropsConnection> {
  val responseNames = listOf("edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropsConnection {
    var edges: List<Edge2?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Elements are read unbuffered here. Buffering for the typed node happens one level down,
        // where WrapperNodeAdapter wraps PropsFragmentAdapter with obj(true).
        0 -> edges = WrapperNodeAdapter.obj(false).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters) as List<Edge2?>?
        else -> break
      }
    }
    return PropsConnection(
        edges = edges
    )
  }
}
