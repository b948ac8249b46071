/*
 * Reads an AllVideoCategories from an object holding an items list, parsed entry by entry by
 * ShowAdapter, and an integer total.
 */
package app.graphql.adapter

import api.model.AllVideoCategories
import api.model.PlaylistItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object RecipeCountListAdapter : ResponseAdapter<AllVideoCategories> {
  public val RESPONSE_NAMES: List<String> = listOf("items", "total")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllVideoCategories {
    var items: List<PlaylistItem?>? = null
    // Filled from the total key; NullableIntAdapter leaves it null when total is JSON null, and it
    // also stays null when the key is absent.
    var recipeCount: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> items = ShowAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<PlaylistItem?>?
        1 -> recipeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters) as Int?
        else -> break
      }
    }
    // The constructor takes the count before the items, the reverse of the order in
    // RESPONSE_NAMES, so the arguments are not in read order.
    return AllVideoCategories(
      recipeCount,
      items
    )
  }
}
