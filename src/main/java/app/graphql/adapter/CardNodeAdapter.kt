package app.graphql.adapter

import api.model.TitledLinkEdge
import api.model.TitledLinkNode
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object CardNodeAdapter : Resolver {
  val responseNames = ResponseNames.of("node")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var node: TitledLinkNode? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> node = LinkPairAdapter.obj(false).nullable().resolve(reader, customScalarAdapters) as TitledLinkNode?
        else -> break
      }
    }
    return TitledLinkEdge(
        node = node
    )
  }
}
