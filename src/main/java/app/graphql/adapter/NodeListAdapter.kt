package app.graphql.adapter

import api.model.Edge4
import api.model.RecipeNode
import com.apollographql.apollo3.api.ObjectAdapter as ValueHolder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader as JsonReader2
import com.apollographql.apollo3.api.nullable

object NodeListAdapter : ResponseAdapter<Edge4> {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge4 {
    var recipeNode: RecipeNode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> recipeNode = ValueHolder(RecipeNodeAdapter, true).nullable().fromJson(reader,
            customScalarAdapters) as RecipeNode?
        else -> break
      }
    }

    return Edge4(
      node = recipeNode
    )
  }
}
