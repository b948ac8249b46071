package app.graphql.adapter

import api.model.Edge13
import api.model.Node1
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object NodeAdapter5 : Resolver {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var node1: Node1? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> node1 = AdapterCatalog.nullable(ValueHolder(Node1Adapter, false, 16)).resolve(reader,
            customScalarAdapters) as Node1?
        else -> break
      }
    }

    return Edge13(
      node = node1
    )
  }
}
