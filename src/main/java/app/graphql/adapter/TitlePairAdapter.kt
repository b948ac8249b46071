/*
 * Reads a ListingNode from an object with optional title and url strings; NodeFieldAdapter uses it
 * for each edge's node.
 */
package app.graphql.adapter

import api.model.ListingNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TitlePairAdapter : ResponseAdapter<ListingNode> {
    val RESPONSE_NAMES: List<String> = listOf("title", "url")

    /**
     * An empty object gives a ListingNode with both fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListingNode {
        var title: String? = null
        var subTitle: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The local subTitle carries the url key and fills the url field.
        return ListingNode(
      title = title,
      url = subTitle
    )
    }
}
