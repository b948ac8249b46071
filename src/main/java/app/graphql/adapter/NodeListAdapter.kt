package app.graphql.adapter

import api.model.Edge4
import api.model.RecipeNode
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object NodeListAdapter : Resolver {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var recipeNode: RecipeNode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> recipeNode = AdapterCatalog.nullable(ValueHolder(RecipeNodeAdapter, true, 16)).resolve(reader,
            customScalarAdapters) as RecipeNode?
        else -> break
      }
    }

    return Edge4(
      node = recipeNode
    )
  }
}
