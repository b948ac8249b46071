/*
 * Reads a Listings object from a response whose only field, recipesConnection, is parsed by
 * EdgesListAdapter into a RecipesConnection.
 */
package app.graphql.adapter

import api.model.Listings
import api.model.RecipesConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ImageDataAdapter : ResponseAdapter<Listings> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "recipesConnection",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Listings {
    var recipesConnection: RecipesConnection? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and a missing recipesConnection key both leave this value null, so Listings
        // cannot tell the two apart.
        0 -> recipesConnection = EdgesListAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as RecipesConnection?
        else -> break
      }
    }
    return Listings(
      recipesConnection
    )
  }
}
