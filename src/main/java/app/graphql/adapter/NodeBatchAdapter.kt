package app.graphql.adapter

import api.model.Edge6
import api.model.PostNode
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object NodeBatchAdapter : Resolver {
  private val RESPONSE_NAMES = listOf(
    "node"
  )

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var postNode: PostNode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> postNode = AdapterCatalog.nullable(ValueHolder(PostNodeAdapter, true, 16)).resolve(reader,
            customScalarAdapters) as PostNode?
        else -> break
      }
    }

    return Edge6(
      node = postNode
    )
  }
}
