package app.graphql.adapter

import api.model.BackgroundImageConnection1
import api.model.ListingsNodeEdge
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object CarouselEdgesAdapter : Resolver {
  val responseNames = ResponseNames.of("edges")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var edges: List<ListingsNodeEdge?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> edges = SingleNodeAdapter.obj(false).nullable().list().nullable()
            .resolve(reader, customScalarAdapters) as List<ListingsNodeEdge?>?
        else -> break
      }
    }
    return BackgroundImageConnection1(
        edges = edges
    )
  }
}
