/*
 * Parses "title" and "url" strings into UrlTitleNode, passing them positionally as title then url.
 * Unlisted keys are skipped, and missing ones stay null.
 */
package app.graphql.adapter

import api.model.UrlTitleNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter

internal object TwoFieldNodeAdapter : ResponseAdapter<UrlTitleNode> {
  private val RESPONSE_NAMES = listOf("title", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlTitleNode {
    var title: String? = null
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Because the arguments are positional, swapping the constructor's parameter order would
    // silently swap the two values.
    return UrlTitleNode(title, url)
  }
}
