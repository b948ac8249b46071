package app.graphql.adapter

import api.model.BodyCarouselListings
import api.model.Content2
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object BodyListAdapter : Resolver {
  val responseNames = ResponseNames.of("body")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var body: List<BodyCarouselListings?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> body = BodyAdapter2.obj(true).nullable().list().nullable()
            .resolve(reader, customScalarAdapters) as List<BodyCarouselListings?>?
        else -> break
      }
    }
    return Content2(
        body = body
    )
  }
}
