package app.graphql.adapter

import api.model.UrlEdge
import api.model.UrlNode
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object ListingNodeAdapter : Resolver {
  val responseNames = ResponseNames.of("node")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var node: UrlNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> node = UrlAdapter.obj(false).nullable().resolve(reader, customScalarAdapters) as UrlNode?
        else -> break
      }
    }
    return UrlEdge(
        node = node
    )
  }
}
