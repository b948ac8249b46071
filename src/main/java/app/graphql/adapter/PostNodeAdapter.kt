package app.graphql.adapter

import api.model.Edge32
import api.model.NodeWithPost
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object PostNodeAdapter : Resolver {
  private val RESPONSE_NAMES = ResponseNames.names("node")

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge32 {
    var node: NodeWithPost? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = AdapterCatalog.adapter(ValueHolder(PostOptionalAdapter, nullSafe = true)).resolve(reader, customScalarAdapters)
    }

    return Edge32(node = node)
  }
}
