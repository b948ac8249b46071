/*
 * Reads the all_dynamic_page object into DynamicPageResult by collecting its items list.
 * FlaggedValueAdapter decodes each entry into a ContentItem.
 */
package app.graphql.adapter

import api.model.DynamicPageResult
import api.model.ContentItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsAdapter2 : ResponseAdapter<DynamicPageResult> {
  val responseNames = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicPageResult {
    var items: List<ContentItem?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // The list itself and every entry may be JSON null. Null entries are kept in place, so
        // positions match the response.
        0 -> items = FlaggedValueAdapter.obj(false).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters) as List<ContentItem?>?
        else -> break
      }
    }
    return DynamicPageResult(
        items = items
    )
  }
}
