/*
 * Reads an ImageConnection1 whose single edges field is a list of Edge23 objects, each parsed by
 * NodeItemAdapter.
 */
package app.graphql.adapter

import api.model.Edge23
import api.model.ImageConnection1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ImageConnection1Adapter : ResponseAdapter<ImageConnection1> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageConnection1 {
    var edges: List<Edge23?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The inner nullable lets individual entries be null and the outer one lets the whole list
        // be null; a JSON [] gives an empty list rather than null.
        0 -> edges = NodeItemAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Edge23?>?
        else -> break
      }
    }
    return ImageConnection1(
      edges
    )
  }
}
