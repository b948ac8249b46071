package app.graphql.adapter

import api.model.Edge52
import api.model.SubCategoryNode
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object PostEdgeAdapter : Resolver {
  private val RESPONSE_NAMES = ResponseNames.names("node")

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge52 {
    var node: SubCategoryNode? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = AdapterCatalog.adapter(ValueHolder(SubCategoryTypenameAdapter, nullSafe = true)).resolve(reader, customScalarAdapters)
    }

    return Edge52(node = node)
  }
}
