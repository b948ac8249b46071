/*
 * Reads an ImageConnection whose single edges field is a list of Edge13 objects, each parsed by
 * NodeAdapter5.
 */
package app.graphql.adapter

import api.model.Edge13
import api.model.ImageConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ImageConnectionAdapter : ResponseAdapter<ImageConnection> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageConnection {
    var edges: List<Edge13?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null entry inside the array is kept in place as null rather than dropped, so list
        // positions match the response.
        0 -> edges = NodeAdapter5.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Edge13?>?
        else -> break
      }
    }
    return ImageConnection(
      edges
    )
  }
}
