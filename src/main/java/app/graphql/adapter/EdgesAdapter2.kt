package app.graphql.adapter

import api.model.Edge2
import api.model.PropsConnection
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object EdgesAdapter2 : Resolver {
  val responseNames = ResponseNames.of("edges")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var edges: List<Edge2?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> edges = WrapperNodeAdapter.obj(false).nullable().list().nullable()
            .resolve(reader, customScalarAdapters) as List<Edge2?>?
        else -> break
      }
    }
    return PropsConnection(
        edges = edges
    )
  }
}
