package app.graphql.adapter

import api.model.ImageConnection3
import api.model.NodeProps
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object EdgeListAdapter : Resolver {
  val responseNames = ResponseNames.of("edges")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var edges: List<NodeProps?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> edges = NodeAdapter2.obj(false).nullable().list().nullable()
            .resolve(reader, customScalarAdapters) as List<NodeProps?>?
        else -> break
      }
    }
    return ImageConnection3(
        edges = edges
    )
  }
}
