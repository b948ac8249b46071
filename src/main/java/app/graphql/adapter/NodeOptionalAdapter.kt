package app.graphql.adapter

import api.model.Edge5
import api.model.TitleUrlNode
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object NodeOptionalAdapter : Resolver {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var titleUrlNode: TitleUrlNode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> titleUrlNode = AdapterCatalog.nullable(ValueHolder(TitleUrlNodeAdapter, false, 16)).resolve(reader,
            customScalarAdapters) as TitleUrlNode?
        else -> break
      }
    }

    return Edge5(
      node = titleUrlNode
    )
  }
}
