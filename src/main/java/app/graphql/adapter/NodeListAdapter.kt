/*
 * Decodes an edge object into Edge4, reading its "node" field as a RecipeNode through
 * RecipeNodeAdapter; a missing or null field leaves node null.
 */
package app.graphql.adapter

import api.model.Edge4
import api.model.RecipeNode
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object NodeListAdapter : ResponseAdapter<Edge4> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge4 {
    var recipeNode: RecipeNode? = null
    while(true) {
      // Only index 0, "node", is read; any other selectName result stops the loop, so the last
      // "node" seen wins.
      when (reader.selectName(RESPONSE_NAMES)) {
        // Passing true to ObjectAdapter makes the recipe object be read buffered before
        // RecipeNodeAdapter sees it.
        0 -> recipeNode = ObjectAdapter(RecipeNodeAdapter, true).nullable().fromJson(reader,
            customScalarAdapters) as RecipeNode?
        else -> break
      }
    }

    return Edge4(
      node = recipeNode
    )
  }
}
