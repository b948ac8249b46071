package app.graphql.adapter

import api.model.BackgroundImageConnection
import api.model.NodeFields
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object ConnectionEdgesAdapter : Resolver {
  val responseNames = ResponseNames.of("edges")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var edges: List<NodeFields?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> edges = NodeFieldAdapter.obj(false).nullable().list().nullable()
            .resolve(reader, customScalarAdapters) as List<NodeFields?>?
        else -> break
      }
    }
    return BackgroundImageConnection(
        edges = edges
    )
  }
}
