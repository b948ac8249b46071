/*
 * Reads a LinkNode from an object with optional url and title strings, matching keys by name so
 * their order in the JSON does not matter.
 */
package app.graphql.adapter

import api.model.LinkNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object NamePairAdapter : ResponseAdapter<LinkNode> {
    /**
     * url is listed first, so branch 0 fills url and branch 1 fills title; swapping the list would
     * swap the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("url", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkNode {
        var url: String? = null
        var title: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LinkNode(
      url = url,
      title = title
    )
    }
}
