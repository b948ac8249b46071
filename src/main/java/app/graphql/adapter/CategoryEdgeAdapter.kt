package app.graphql.adapter

import api.model.Edge8
import api.model.PostNode2
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object CategoryEdgeAdapter : Resolver {
  private val RESPONSE_NAMES = ResponseNames.names("node")

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge8 {
    var node: PostNode2? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = AdapterCatalog.adapter(ValueHolder(PostTypenameAdapter, nullSafe = true)).resolve(reader, customScalarAdapters)
    }

    return Edge8(node = node)
  }
}
