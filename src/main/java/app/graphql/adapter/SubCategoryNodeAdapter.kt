package app.graphql.adapter

import api.model.Edge22
import api.model.SubCategoryRef
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

internal object SubCategoryNodeAdapter : Resolver {
  private val RESPONSE_NAMES = ResponseNames.names("node")

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge22 {
    var node: SubCategoryRef? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = AdapterCatalog.adapter(ValueHolder(SubCategoryOptionalAdapter, nullSafe = true)).resolve(reader, customScalarAdapters)
    }

    return Edge22(node = node)
  }
}
