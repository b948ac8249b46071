/*
 * Reads an Item from three nullable strings, a nullable boolean and three nested objects, each
 * nested object parsed by its own adapter. Each selectName index picks one local variable, and all
 * seven are passed to the Item constructor once the loop ends, so any field missing from the
 * response stays null.
 */
package app.graphql.adapter

import api.model.AuthorConnection
import api.model.Content5
import api.model.Item
import api.model.RelatedArticlesConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemAdapter : ResponseAdapter<Item> {
  /**
   * Positions 0 through 6 here are the branch numbers in fromJson, so inserting or reordering a
   * name shifts every later branch.
   */
  public val RESPONSE_NAMES: List<String> = listOf("title", "short_title", "description", "free_content", "authorConnection", "content", "related_articlesConnection")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
    var title: String? = null
    var shortTitle: String? = null
    var description: String? = null
    // Stays null when free_content is absent or JSON null, and Item receives that null unchanged
    // rather than false.
    var freeContent: Boolean? = null
    var authorConnection: AuthorConnection? = null
    // Filled by branch 5, which buffers each content object with obj(true) so PostContentAdapter
    // gets a reader that can be rewound; both the list and its entries may be null.
    var contentFields: List<Content5?>? = null
    var relatedArticlesConnection: RelatedArticlesConnection? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> shortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        3 -> freeContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
        4 -> authorConnection = EdgesResponseAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as AuthorConnection?
        5 -> contentFields = PostContentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Content5?>?
        6 -> relatedArticlesConnection = EdgesWrapperAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as RelatedArticlesConnection?
        else -> break
      }
    }
    // Arguments are positional, so the three String values must stay in the order Item's
    // constructor expects; swapping two of them would still compile.
    return Item(
      title,
      shortTitle,
      description,
      freeContent,
      authorConnection,
      contentFields,
      relatedArticlesConnection
    )
  }
}
