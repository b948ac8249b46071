package app.graphql.adapter

import api.model.CategoryEdge
import api.model.CategoryNode
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object ProfileNodeAdapter : Resolver {
  val responseNames = ResponseNames.of("node")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var node: CategoryNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> node = TypenameDispatchAdapter.obj(true).nullable().resolve(reader, customScalarAdapters) as CategoryNode?
        else -> break
      }
    }
    return CategoryEdge(
        node = node
    )
  }
}
