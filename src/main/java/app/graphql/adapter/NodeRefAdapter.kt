package app.graphql.adapter

import api.model.Edge12
import api.model.TitleUrlNode2
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object NodeRefAdapter : Resolver {
  private val RESPONSE_NAMES = ResponseNames.names("node")

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge12 {
    var node: TitleUrlNode2? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = AdapterCatalog.adapter(ValueHolder(TwoFieldAdapter)).resolve(reader, customScalarAdapters)
    }

    return Edge12(node = node)
  }
}
