/*
 * Reads an ImageConnection2 whose single edges field is a list of Edge5 objects, each parsed by
 * NodeOptionalAdapter.
 */
package app.graphql.adapter

import api.model.Edge5
import api.model.ImageConnection2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ImageConnection2Adapter : ResponseAdapter<ImageConnection2> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageConnection2 {
    var edges: List<Edge5?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both the list and each of its entries may be null; an absent edges key also leaves the
        // value null, so the two cases look the same afterwards.
        0 -> edges = NodeOptionalAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Edge5?>?
        else -> break
      }
    }
    return ImageConnection2(
      edges
    )
  }
}
