package app.graphql.adapter

import api.model.NodeEdge
import api.model.ThumbnailNode
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object PageNodeAdapter : Resolver {
  val responseNames = ResponseNames.of("node")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var node: ThumbnailNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> node = PairAdapter.obj(false).nullable().resolve(reader, customScalarAdapters) as ThumbnailNode?
        else -> break
      }
    }
    return NodeEdge(
        node = node
    )
  }
}
