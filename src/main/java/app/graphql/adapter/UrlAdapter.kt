/*
 * Reads a UrlNode from an object whose single field, url, is an optional string; anything else in
 * the object is skipped.
 */
package app.graphql.adapter

import api.model.UrlNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object UrlAdapter : ResponseAdapter<UrlNode> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlNode {
        var url: String? = null
        // If url appears twice, the later value wins. If it is absent or null, url is null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UrlNode(
      url = url
    )
    }
}
