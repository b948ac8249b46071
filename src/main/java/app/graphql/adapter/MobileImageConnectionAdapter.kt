/*
 * Reads a MobileImageConnection whose single edges field is a list of Edge33 objects, each parsed
 * by NodeValueAdapter.
 */
package app.graphql.adapter

import api.model.Edge33
import api.model.MobileImageConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object MobileImageConnectionAdapter : ResponseAdapter<MobileImageConnection> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileImageConnection {
    var edges: List<Edge33?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Two nullable layers apply here: one for the list as a whole and one for each Edge33 in
        // it, so callers must handle null at both levels.
        0 -> edges = NodeValueAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Edge33?>?
        else -> break
      }
    }
    return MobileImageConnection(
      edges
    )
  }
}
