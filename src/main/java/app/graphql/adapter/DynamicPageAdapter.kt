package app.graphql.adapter

import api.model.DynamicPageData
import api.model.DynamicPageResult
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader

object DynamicPageAdapter : Resolver {
  val responseNames = ResponseNames.of("all_dynamic_page")

  override fun resolve(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var allDynamicPage: DynamicPageResult? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> allDynamicPage = ItemsAdapter2.obj(false).nullable()
            .resolve(reader, customScalarAdapters) as DynamicPageResult?
        else -> break
      }
    }
    return DynamicPageData(
        allDynamicPage = allDynamicPage
    )
  }
}
