/*
 * Reads a TitleUrlNode from an object with url and title strings, either of which may be null or
 * absent.
 */
package app.graphql.adapter

import api.model.TitleUrlNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

public object ThumbnailAdapter : ResponseAdapter<TitleUrlNode> {
  public val RESPONSE_NAMES: List<String> = listOf("url", "title")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleUrlNode {
    var url: String? = null
    // Holds the value of the title key; the local name differs from the JSON key.
    var altText: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> altText = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // The constructor gets the title value first and the url second, the reverse of the order in
    // which they are read.
    return TitleUrlNode(
      altText,
      url
    )
  }
}
