package app.graphql.adapter

import api.model.LinkNode
import api.model.ListingsNodeEdge
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object SingleNodeAdapter : Resolver {
  val responseNames = ResponseNames.of("node")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var node: LinkNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> node = NamePairAdapter.obj(false).nullable().resolve(reader, customScalarAdapters) as LinkNode?
        else -> break
      }
    }
    return ListingsNodeEdge(
        node = node
    )
  }
}
