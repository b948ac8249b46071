/*
 * Reads the top-level data object of the dynamic page query. It takes the all_dynamic_page field
 * and decodes it with ItemsAdapter2 into a DynamicPageResult.
 */
package app.graphql.adapter

import api.model.DynamicPageData
import api.model.DynamicPageResult
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DynamicPageAdapter : ResponseAdapter<DynamicPageData> {
  val responseNames = listOf("all_dynamic_page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicPageData {
    var allDynamicPage: DynamicPageResult? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // A null or absent all_dynamic_page gives a DynamicPageData whose allDynamicPage is null,
        // not an error.
        0 -> allDynamicPage = ItemsAdapter2.obj(false).nullable()
            .fromJson(reader, customScalarAdapters) as DynamicPageResult?
        else -> break
      }
    }
    return DynamicPageData(
        allDynamicPage = allDynamicPage
    )
  }
}
