package app.graphql.adapter

import api.model.DynamicPageResult
import api.model.FlaggedValue
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object ItemsAdapter2 : Resolver {
  val responseNames = ResponseNames.of("items")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var items: List<FlaggedValue?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> items = FlaggedValueAdapter.obj(false).nullable().list().nullable()
            .resolve(reader, customScalarAdapters) as List<FlaggedValue?>?
        else -> break
      }
    }
    return DynamicPageResult(
        items = items
    )
  }
}
