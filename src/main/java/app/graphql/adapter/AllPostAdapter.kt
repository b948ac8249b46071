package app.graphql.adapter

import api.model.AllPost
import api.model.Data6
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object AllPostAdapter : Resolver {
  private val RESPONSE_NAMES = listOf(
    "all_post"
  )

  override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
    var allPost: AllPost? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> allPost = AdapterCatalog.nullable(ValueHolder(ItemsResponseAdapter, false, 16)).resolve(reader,
            customScalarAdapters) as AllPost?
        else -> break
      }
    }

    return Data6(
      allPost = allPost
    )
  }
}
