package app.graphql.adapter

import api.model.Edge23
import api.model.Node2
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object NodeItemAdapter : Resolver {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var node2: Node2? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> node2 = AdapterCatalog.nullable(ValueHolder(Node2Adapter, false, 16)).resolve(reader,
            customScalarAdapters) as Node2?
        else -> break
      }
    }

    return Edge23(
      node = node2
    )
  }
}
