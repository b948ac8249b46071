package app.graphql.adapter

import api.model.Item2
import api.model.PropsConnection
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object LinkedTextAdapter : Resolver {
  val responseNames = EmptyNames.of()

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var disclaimer: String? = null
    var edges: PropsConnection? = null
    var getShop: String? = null
    while (true) {
      val index = reader.selectName(responseNames)
      when (index) {
        0 -> {
          disclaimer = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        }

        1 -> {
          edges = EdgesAdapter2.obj(false).nullable().resolve(reader, customScalarAdapters) as PropsConnection?
        }

        2 -> {
          getShop = Adapters.NullableStringAdapter.resolve(reader, customScalarAdapters) as String?
        }

        else -> break
      }
    }
    return Item2(
        disclaimer = disclaimer,
        edges = edges,
        getShop = getShop
    )
  }
}
