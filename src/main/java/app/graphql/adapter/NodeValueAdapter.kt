package app.graphql.adapter

import api.model.Edge33
import api.model.Node3
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object NodeValueAdapter : Resolver {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var node3: Node3? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> node3 = AdapterCatalog.nullable(ValueHolder(Node3Adapter, false, 16)).resolve(reader,
            customScalarAdapters) as Node3?
        else -> break
      }
    }

    return Edge33(
      node = node3
    )
  }
}
