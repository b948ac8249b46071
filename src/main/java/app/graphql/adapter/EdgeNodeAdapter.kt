package app.graphql.adapter

import api.model.Edge42
import api.model.UrlTitleNode
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object EdgeNodeAdapter : Resolver {
  private val RESPONSE_NAMES = ResponseNames.names("node")

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge42 {
    var node: UrlTitleNode? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = AdapterCatalog.adapter(ValueHolder(TwoFieldNodeAdapter)).resolve(reader, customScalarAdapters)
    }

    return Edge42(node = node)
  }
}
